/*
 * Fluent setters that a controller calls to configure a DiscoveryCarouselModel. Each returns the
 * builder for chaining, and setModels must be called before the model is added.
 */
package com.fendevan.template.ui.discovery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface DiscoveryCarouselModelBuilder {

    DiscoveryCarouselModelBuilder setKey(@Nullable CharSequence key);

    DiscoveryCarouselModelBuilder setHeight(int heightPx);

    DiscoveryCarouselModelBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

    DiscoveryCarouselModelBuilder setPadding(@Nullable Carousel.Padding padding);
}
