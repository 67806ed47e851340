/*
 * Chained setter contract for AggregationCarouselModel; each method returns the builder so calls
 * can follow one another. The model requires models before it is added to a controller, and
 * calling padding replaces any other padding choice.
 */
package com.fendevan.flowmaterial.ui.aggregation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface AggregationCarouselModelBuilder {
  AggregationCarouselModelBuilder id(@Nullable CharSequence key);

  AggregationCarouselModelBuilder models(
      @NonNull List<? extends EpoxyModel<?>> models);

  AggregationCarouselModelBuilder padding(
      @Nullable Carousel.Padding padding);

  AggregationCarouselModelBuilder height(int height);

  AggregationCarouselModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
