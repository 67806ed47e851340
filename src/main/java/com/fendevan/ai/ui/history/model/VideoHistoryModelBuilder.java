/*
 * Declares chained setters for a video history entry model, each returning the builder so a caller
 * can configure the entry in one expression.
 */
package com.fendevan.ai.ui.history.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;
import kotlin.Unit;

/**
 * Builder for {@link VideoHistoryModelEpoxyModel}.
 */
public interface VideoHistoryModelBuilder {

    VideoHistoryModelBuilder id(@Nullable CharSequence id);

    VideoHistoryModelBuilder sizeRatio(float sizeRatio);

    VideoHistoryModelBuilder timeUs(long timeUs);

    VideoHistoryModelBuilder number(int number);

    VideoHistoryModelBuilder prompt(@NonNull String prompt);

    /**
     * The implementation stores videoPath as the fallback image URL and thumbnailPath as the image
     * URL.
     */
    VideoHistoryModelBuilder videoPath(@NonNull String videoPath);

    VideoHistoryModelBuilder thumbnailPath(@NonNull String thumbnailPath);

    VideoHistoryModelBuilder costCredits(float costCredits);

    VideoHistoryModelBuilder redeemSource(@NonNull String redeemSource);

    /**
     * Null is allowed for the click handler.
     */
    VideoHistoryModelBuilder clickHandler(@Nullable NoArgFunction<Unit> clickHandler);
}
