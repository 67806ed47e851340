package com.fendevan.ai.ui.creation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * setModels is the only required value. The model throws IllegalStateException from addTo if it was
 * never called.
 */
public interface AIVendorAppCarouselModelBuilder {
    AIVendorAppCarouselModelBuilder id(@Nullable java.lang.CharSequence title);

    AIVendorAppCarouselModelBuilder width(int width);

    /**
     * @param models sets the models in this carousel
     */
    AIVendorAppCarouselModelBuilder models(
        @NonNull
        List<? extends EpoxyModel<?>> models);

    /**
     * Set a callback on the carousel that is invoked on clicks in the carousel.
     */
    AIVendorAppCarouselModelBuilder carouselClickCallback(@Nullable Function0<Unit> callback);

    /**
     * Set the custom padding for the carousel.
     */
    AIVendorAppCarouselModelBuilder padding(@Nullable Carousel.Padding padding);
}
