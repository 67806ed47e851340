/*
 * Declares a fluent builder for a swatch carousel: every setter returns the builder, so title,
 * span-size override, height, models and padding chain in one expression.
 */
package app.swatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface SwatchCarouselBuilder {

    SwatchCarouselBuilder setTitle(@Nullable CharSequence title);

    SwatchCarouselBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    SwatchCarouselBuilder setHeight(int height);

    SwatchCarouselBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

    SwatchCarouselBuilder setPadding(@Nullable Carousel.Padding padding);
}
