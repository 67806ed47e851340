package app.carousel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.s_2;

import java.util.List;

/**
 * Setters return the builder so calls chain; models requires a non-null list.
 */
public interface RalneTixCarouselBuilder {

    RalneTixCarouselBuilder setPadding(@Nullable Carousel.Padding padding);
    RalneTixCarouselBuilder id(@Nullable CharSequence id);
    RalneTixCarouselBuilder clickListener(@Nullable s_2.b_2 clickListener);
    RalneTixCarouselBuilder height(int height);

    RalneTixCarouselBuilder models(@NonNull List<? extends s_2<?>> models);
}
