/*
 * Fluent setter contract for a blur-type row: each call sets one display property or the click
 * callback and returns a builder so calls can chain, and BlurTypeModel implements it with
 * covariant returns.
 */
package com.fendevan.editorwidget.blur;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import callback.UnitCallback;
import kotlin.Unit;

public interface BlurTypeModelBuilder {
    BlurTypeModelBuilder selectColor(int selectColor);

    BlurTypeModelBuilder typeIconRes(@DrawableRes int typeIconRes);

    BlurTypeModelBuilder showDivider(boolean showDivider);

    BlurTypeModelBuilder id(@Nullable CharSequence name);

    BlurTypeModelBuilder clickAction(@NonNull UnitCallback<Unit> clickAction);

    BlurTypeModelBuilder nameRes(@StringRes int nameRes);

    BlurTypeModelBuilder select(boolean select);
}
