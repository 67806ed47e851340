package app.epoxy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.data.bean.subtitle.SubtitleType;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Builder to build {@link AggregationTextMaterialModel}
 */
public interface AggregationTextMaterialModelBuilder {

    /**
     * @param enabled whether the root view's width and height are changed
     */
    AggregationTextMaterialModelBuilder setEnabled(boolean enabled);

    /**
     * @param SubtitleType related type for entity
     */
    AggregationTextMaterialModelBuilder setSubtitleType(@NonNull SubtitleType SubtitleType);

    /**
     * @param identifier A View identifier to uniquely identify this View.
     */
    AggregationTextMaterialModelBuilder setIdentifier(@Nullable CharSequence identifier);

    /**
     * @param onEditClick Setup the onClick callback
     */
    AggregationTextMaterialModelBuilder setOnEditClick(@NonNull UnitCallback<Unit> onEditClick);

    /**
     * @param spanSizeOverride override of the span size for bind model
     */
    AggregationTextMaterialModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * @param onRetryClick Setup the onLongClick callback
     */
    AggregationTextMaterialModelBuilder setOnRetryClick(@NonNull UnitCallback<Unit> onRetryClick);

    /**
     * @param height related height
     */
    AggregationTextMaterialModelBuilder setHeight(int height);

    /**
     * @param width related width
     */
    AggregationTextMaterialModelBuilder setWidth(int width);

    /**
     * @param progress related download progress
     */
    AggregationTextMaterialModelBuilder setDownloadProgress(int progress);

    /**
     * @param state related state
     */
    AggregationTextMaterialModelBuilder setDownloadState(int state);
}
