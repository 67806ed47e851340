package com.fendevan.flowmaterial.ui.aggregation.subtitle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

  /**
   * Chained setters for the subtitle aggregation carousel. models() is required; adding the model
   * without it fails.
   */
  public interface SubtitleAggregationCarouselBuilder
  {
  /**
   * @param key
   * 		the id of this model
   */
  SubtitleAggregationCarouselBuilder key(@Nullable CharSequence key);

  /**
   * @param height
   * 		the height of the carousel
   */
  SubtitleAggregationCarouselBuilder height(int height);

  /**
   * @param models
   * 		The models that will be added to this carousel
   */
  SubtitleAggregationCarouselBuilder models(@NonNull List<? extends EpoxyModel<?>> models);

  /**
   * @param padding
   * 		the padding to use for the carousel
   */
  SubtitleAggregationCarouselBuilder padding(@Nullable Carousel.Padding padding);
}
