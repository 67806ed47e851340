/*
 * Declares chained setters for a photo history entry model, each returning the builder so a caller
 * can configure the entry in one expression.
 */
package com.fendevan.ai.ui.history.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.callback.NoArgFunction;
import kotlin.Unit;

/**
 * Builder for {@link PhotoHistoryModelEpoxyModel}.
 */
public interface PhotoHistoryModelBuilder {

    PhotoHistoryModelBuilder id(@Nullable CharSequence id);

    /**
     * The implementation stores sizeRatio as the aspect ratio, number as the count and
     * redeemSource as the cost type.
     */
    PhotoHistoryModelBuilder sizeRatio(float sizeRatio);

    PhotoHistoryModelBuilder timeUs(long timeUs);

    PhotoHistoryModelBuilder number(int number);

    PhotoHistoryModelBuilder prompt(@NonNull String prompt);

    PhotoHistoryModelBuilder imageList(@NonNull List<String> imageList);

    PhotoHistoryModelBuilder costCredits(float costCredits);

    PhotoHistoryModelBuilder redeemSource(@NonNull String redeemSource);

    PhotoHistoryModelBuilder clickHandler(@Nullable NoArgFunction<Unit> clickHandler);
}
