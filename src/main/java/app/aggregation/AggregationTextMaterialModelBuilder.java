/*
 * Chaining contract for the subtitle material model: each setter returns the builder, and
 * AggregationTextMaterialModel narrows that return type to itself. Only setStringId and
 * setSpanSizeOverride accept null. The int setters take raw values for width, height, download
 * state and progress.
 */
package app.aggregation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.data.bean.subtitle.SubtitleType;

import kotlin.Unit;

/**
 * Builder interface for {@link AggregationTextMaterialModel}.
 */
public interface AggregationTextMaterialModelBuilder {
    /**
     * The implementation stores this in the base fixed-size flag.
     */
    AggregationTextMaterialModelBuilder setChangeRootWH(boolean changeRootWH);

    AggregationTextMaterialModelBuilder setSubtitleType(@NonNull SubtitleType subtitleType);

    AggregationTextMaterialModelBuilder setStringId(@Nullable CharSequence stringId);

    AggregationTextMaterialModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    AggregationTextMaterialModelBuilder setOnRetryClick(@NonNull NoArgFunction<Unit> onRetryClick);

    AggregationTextMaterialModelBuilder setHeight(int height);

    AggregationTextMaterialModelBuilder setWidth(int width);

    AggregationTextMaterialModelBuilder setOnCancelClick(@NonNull NoArgFunction<Unit> onCancelClick);

    AggregationTextMaterialModelBuilder setDownloadState(int downloadState);

    AggregationTextMaterialModelBuilder setDownloadProgress(int downloadProgress);
}
