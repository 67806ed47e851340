/*
 * Declares the chained setters for a template media item: ids, selection, image path, index and
 * click handler. Each returns the builder so calls can be chained, and AITemplateMediaModel2
 * implements them with covariant return types.
 */
package com.fendevan.ai.ui.template;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AITemplateMediaModelBuilder {

  AITemplateMediaModelBuilder setIds(
      @androidx.annotation.Nullable() java.lang.Number... ids);

  AITemplateMediaModelBuilder setSelected(boolean selected);

  AITemplateMediaModelBuilder setPath(@androidx.annotation.Nullable() java.lang.String path);

  AITemplateMediaModelBuilder setIndex(int index);

  AITemplateMediaModelBuilder onClick(
      @androidx.annotation.NonNull() Function1<? super android.view.View, Unit> clickListener);
}
