package app.epoxy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

/**
 * Chainable setters for the carousel model; each returns this so calls can be strung together.
 */
public interface AggregationCarouselModelBuilder {

    /**
     * @param key Epoxy 的 Key，如果没有 ID，可以使用此属性设置标识
     * @return this
     */
    AggregationCarouselModelBuilder setKey(@Nullable CharSequence key);

    /**
     * A null callback leaves span size to the model, which always asks for the full span count.
     */
    AggregationCarouselModelBuilder setSpanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * @param height 轮播视图的高度
     * @return this
     */
    AggregationCarouselModelBuilder setHeight(int height);

    /**
     * @param models 具体的模块列表
     * @return this
     */
    AggregationCarouselModelBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

    /**
     * @param padding padding 缩进
     * @return this
     */
    AggregationCarouselModelBuilder setPadding(@Nullable Carousel.Padding padding);
}
