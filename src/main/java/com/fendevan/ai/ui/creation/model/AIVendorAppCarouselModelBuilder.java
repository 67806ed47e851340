package com.fendevan.ai.ui.creation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.v_2;

import java.util.List;

import kotlin.Unit;

import app.callback.a_2;

/**
 * setModels is the only required value. The model throws IllegalStateException from j6 if it was
 * never called.
 */
public interface AIVendorAppCarouselModelBuilder {
    AIVendorAppCarouselModelBuilder setTitle(@Nullable java.lang.CharSequence title);

    AIVendorAppCarouselModelBuilder setWidth(int width);

    /**
     * @param models sets the models in this carousel
     */
    AIVendorAppCarouselModelBuilder setModels(
        @NonNull
        List<? extends v_2<?>> models);

    /**
     * Set a callback on the carousel that is invoked on clicks in the carousel.
     */
    AIVendorAppCarouselModelBuilder setCarouselClickCallback(@Nullable a_2<Unit> callback);

    /**
     * Set the custom padding for the carousel.
     */
    AIVendorAppCarouselModelBuilder setPadding(@Nullable Carousel.Padding padding);
}
