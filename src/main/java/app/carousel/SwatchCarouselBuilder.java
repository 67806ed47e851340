/*
 * Fluent builder contract for a carousel of Epoxy models: each setter returns the builder so calls
 * chain, and models supplies the child models the carousel shows.
 */
package app.carousel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface SwatchCarouselBuilder {

    SwatchCarouselBuilder setPadding(@Nullable Carousel.Padding padding);
    SwatchCarouselBuilder id(@Nullable CharSequence id);
    SwatchCarouselBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback clickListener);
    SwatchCarouselBuilder height(int height);

    SwatchCarouselBuilder models(@NonNull List<? extends EpoxyModel<?>> models);
}
