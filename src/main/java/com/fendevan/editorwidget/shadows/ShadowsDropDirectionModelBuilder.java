/*
 * Chainable setter contract for the drop-direction list model, where each call returns the builder
 * so the calls can be strung together before the model is added to a controller.
 */
package com.fendevan.editorwidget.shadows;

import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface ShadowsDropDirectionModelBuilder {
    ShadowsDropDirectionModelBuilder setOrdinal(int ordinal);

    ShadowsDropDirectionModelBuilder setId(@Nullable CharSequence id);

    ShadowsDropDirectionModelBuilder setSelected(boolean selected);

    ShadowsDropDirectionModelBuilder setOnClick(@Nullable UnitCallback<Unit> onClick);
}
