package com.fendevan.editorwidget.shadows;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.ShadowsDropDirection;

import kotlin.Unit;

import callbacks.UnitCallback;

/**
 * Fluent setters for a shadow type item; each returns the builder.
 */
public interface ShadowsTypeItemModelBuilder {
    ShadowsTypeItemModelBuilder setId(@Nullable CharSequence id);

    ShadowsTypeItemModelBuilder setDirection(@NonNull ShadowsDropDirection direction);

    ShadowsTypeItemModelBuilder setSelected(boolean selected);

    ShadowsTypeItemModelBuilder setOnClick(@Nullable UnitCallback<Unit> onClick);
}
