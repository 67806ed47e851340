package app.filter.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.v_2;

import java.util.List;

/**
 * Fluent setters for the carousel model; each returns the builder so calls can be chained.
 */
public interface CarouselModelBuilder {
    CarouselModelBuilder id(@Nullable CharSequence id);

    CarouselModelBuilder height(int value);

    CarouselModelBuilder models(@NonNull List<? extends v_2<?>> models);

    CarouselModelBuilder padding(@Nullable Carousel.Padding padding);
}
