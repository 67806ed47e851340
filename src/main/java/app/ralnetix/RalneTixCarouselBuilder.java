package app.ralnetix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

/**
 * Chainable setters for a full-width carousel row. setModels must be called before the model is
 * added to a controller.
 */
public interface RalneTixCarouselBuilder {

    RalneTixCarouselBuilder setTitle(@Nullable CharSequence title);

    RalneTixCarouselBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    RalneTixCarouselBuilder setHeight(int height);

    RalneTixCarouselBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

    RalneTixCarouselBuilder setPadding(@Nullable Carousel.Padding padding);
}
