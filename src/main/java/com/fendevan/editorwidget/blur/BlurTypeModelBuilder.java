package com.fendevan.editorwidget.blur;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import callback.UnitCallback;
import kotlin.Unit;

/**
 * Chainable setters for a blur-type list row; each returns the builder so calls can be strung
 * together.
 */
public interface BlurTypeModelBuilder {
    BlurTypeModelBuilder setSelectColor(int selectColor);

    BlurTypeModelBuilder setTypeIconRes(@DrawableRes int typeIconRes);

    BlurTypeModelBuilder setShowDivider(boolean showDivider);

    BlurTypeModelBuilder setName(@Nullable CharSequence name);

    BlurTypeModelBuilder setClickAction(@NonNull UnitCallback<Unit> clickAction);

    BlurTypeModelBuilder setNameRes(@StringRes int nameRes);

    BlurTypeModelBuilder setSelect(boolean select);
}
