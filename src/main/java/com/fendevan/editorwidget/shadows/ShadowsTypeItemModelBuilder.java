/*
 * Chainable setter contract for the shadow-type list model, where each method returns the builder
 * so id, direction, selected and onClick can be set in one expression before the model is added.
 */
package com.fendevan.editorwidget.shadows;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.ShadowsDropDirection;

import kotlin.Unit;

import callback.UnitCallback;

public interface ShadowsTypeItemModelBuilder {
    ShadowsTypeItemModelBuilder id(@Nullable CharSequence id);

    ShadowsTypeItemModelBuilder direction(@NonNull ShadowsDropDirection direction);

    ShadowsTypeItemModelBuilder selected(boolean selected);

    ShadowsTypeItemModelBuilder onClick(@Nullable UnitCallback<Unit> onClick);
}
