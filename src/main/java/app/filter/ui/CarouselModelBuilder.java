/*
 * Fluent setter contract for a carousel model: each call sets one property (id, height, child
 * models or padding) and returns the builder for chaining.
 */
package app.filter.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface CarouselModelBuilder {
    CarouselModelBuilder id(@Nullable CharSequence id);

    CarouselModelBuilder height(int value);

    CarouselModelBuilder models(@NonNull List<? extends EpoxyModel<?>> models);

    CarouselModelBuilder padding(@Nullable Carousel.Padding padding);
}
