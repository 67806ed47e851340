package com.fendevan.editorwidget.magnifier;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Chained setters for MagnifierTypeModel. typeIconRes and nameRes are resource ids; the click
 * callback must be non-null.
 */
public interface MagnifierTypeModelBuilder {

    MagnifierTypeModelBuilder setSelect(boolean select);

    MagnifierTypeModelBuilder setTypeIconRes(@DrawableRes int typeIconRes);

    MagnifierTypeModelBuilder setNameRes(@StringRes int nameRes);

    MagnifierTypeModelBuilder setName(@Nullable CharSequence name);

    MagnifierTypeModelBuilder setSelectColor(int selectColor);

    MagnifierTypeModelBuilder setOnClick(@NonNull UnitCallback<Unit> clickListener);

}
