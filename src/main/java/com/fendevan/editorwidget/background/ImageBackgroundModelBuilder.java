/*
 * Chainable setter contract for an image background tile model; ImageBackgroundModel2 implements
 * it and returns itself from each call.
 */
package com.fendevan.editorwidget.background;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface ImageBackgroundModelBuilder {

    ImageBackgroundModelBuilder setIds(@Nullable Number... ids);

    /**
     * In ImageBackgroundModel2 the text is used only as the model id, never stored as a field.
     */
    ImageBackgroundModelBuilder setText(@Nullable CharSequence text);
    ImageBackgroundModelBuilder setOnDeleteClick(
            @NonNull UnitCallback<Unit> deleteClickAction);

    ImageBackgroundModelBuilder setOnImageClick(
            @NonNull UnitCallback<Unit> clickAction);

    ImageBackgroundModelBuilder setImageDrawableRes(
            @DrawableRes int resId);

    ImageBackgroundModelBuilder setImagePath(
            @Nullable String imagePath);

    ImageBackgroundModelBuilder setHasSelected(
            boolean hasSelected);

    ImageBackgroundModelBuilder setShowDelete(
            boolean showDelete);

}
