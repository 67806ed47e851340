/*
 * Declares the chained setters callers use to configure the image carousel model, each returning
 * the builder type so calls can follow one another.
 */
package com.fendevan.ai.ui.history.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

/**
 * Builder for {@link PhotoHistoryImageCarouselModel}.
 */
public interface PhotoHistoryImageCarouselBuilder {

    PhotoHistoryImageCarouselBuilder id(@Nullable CharSequence id);

    PhotoHistoryImageCarouselBuilder height(int height);

    PhotoHistoryImageCarouselBuilder width(int width);

    /**
     * The implementation rejects null and requires this call before the model is added.
     */
    PhotoHistoryImageCarouselBuilder models(@NonNull List<? extends EpoxyModel<?>> models);

    PhotoHistoryImageCarouselBuilder padding(@Nullable Carousel.Padding padding);
}
