package app.carousel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

/**
 * Setters return the builder so calls chain; models requires a non-null list.
 */
public interface RalneTixCarouselBuilder {

    RalneTixCarouselBuilder setPadding(@Nullable Carousel.Padding padding);
    RalneTixCarouselBuilder id(@Nullable CharSequence id);
    RalneTixCarouselBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback clickListener);
    RalneTixCarouselBuilder height(int height);

    RalneTixCarouselBuilder models(@NonNull List<? extends EpoxyModel<?>> models);
}
