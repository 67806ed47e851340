package app.epoxy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Builder to build {@link AggregationTextTopModel}
 */
public interface AggregationTextTopModelBuilder {

    /**
     * @param onTitleClick listener of title
     */
    AggregationTextTopModelBuilder setOnTitleClick(@NonNull UnitCallback<Unit> onTitleClick);

    /**
     * @param identifier A View identifier to uniquely identify this View.
     */
    AggregationTextTopModelBuilder setIdentifier(@Nullable CharSequence identifier);

    /**
     * @param spanSizeOverride override of the span size for bind model
     */
    AggregationTextTopModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * @param changeText change (replace) text box or not
     */
    AggregationTextTopModelBuilder setReplace(boolean changeText);

    /**
     * @param contentClickListener listener of content click
     */
    AggregationTextTopModelBuilder setOnContentClick(@NonNull UnitCallback<Unit> contentClickListener);

    /**
     * @param subtitleClickListener listener of subtitle click
     */
    AggregationTextTopModelBuilder setOnSubtitleClick(@NonNull UnitCallback<Unit> subtitleClickListener);
}
