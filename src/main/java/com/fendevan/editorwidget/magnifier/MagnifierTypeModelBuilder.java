/*
 * Chainable setter contract for a magnifier-type entry model, implemented by MagnifierTypeModel;
 * each method returns the builder.
 */
package com.fendevan.editorwidget.magnifier;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import kotlin.Unit;

import callback.UnitCallback;

public interface MagnifierTypeModelBuilder {

    MagnifierTypeModelBuilder select(boolean select);

    MagnifierTypeModelBuilder typeIconRes(@DrawableRes int typeIconRes);

    MagnifierTypeModelBuilder nameRes(@StringRes int nameRes);

    /**
     * MagnifierTypeModel uses this value only to derive the model id.
     */
    MagnifierTypeModelBuilder id(@Nullable CharSequence name);

    MagnifierTypeModelBuilder selectColor(int selectColor);

    MagnifierTypeModelBuilder onClick(@NonNull UnitCallback<Unit> clickListener);

}
