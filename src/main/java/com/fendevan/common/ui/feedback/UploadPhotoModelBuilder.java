/*
 * Chainable setter contract for the photo model; UploadPhotoModel2 implements it and returns
 * itself from each method.
 */
package com.fendevan.common.ui.feedback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.UnitCallback;

import kotlin.Unit;

/**
 * UploadPhotoModel_的建造者,用于链式调用
 */
public interface UploadPhotoModelBuilder {

    UploadPhotoModelBuilder id(@Nullable CharSequence id);

    /**
     * The path is declared non-null; the implementation stores it as the image URL.
     */
    UploadPhotoModelBuilder photoPath(
            @NonNull String photoPath);

    UploadPhotoModelBuilder description(@Nullable CharSequence description);

    UploadPhotoModelBuilder clickListener(
            @Nullable UnitCallback<Unit> clickListener);
}
