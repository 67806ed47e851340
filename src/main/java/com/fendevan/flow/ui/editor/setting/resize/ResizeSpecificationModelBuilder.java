/*
 * Chainable setup methods for the resize specification model; each returns the builder so calls
 * can be strung together, and ResizeSpecificationModel implements every one by updating itself and
 * returning this.
 */
package com.fendevan.flow.ui.editor.setting.resize;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.template.component.repository.model.TemplateSpecification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ResizeSpecificationModelBuilder {
  ResizeSpecificationModelBuilder withKey(@Nullable CharSequence key);

  ResizeSpecificationModelBuilder selected(boolean selected);

  ResizeSpecificationModelBuilder clickListener(
      @NonNull Function1<? super TemplateSpecification, Unit> clickListener);

  ResizeSpecificationModelBuilder specification(@NonNull TemplateSpecification specification);
}
