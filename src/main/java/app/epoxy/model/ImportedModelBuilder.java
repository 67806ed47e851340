/*
 * Declares the chaining setters that AggregationImportedTopModel implements. Each returns the
 * builder so calls can be chained, and the two callback setters take non-null UnitCallback values.
 */
package app.epoxy.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Use this builder to construct an Epoxy model for AggregationImportedTopModel.
 */
public interface ImportedModelBuilder {

    public abstract ImportedModelBuilder setTitle(@Nullable CharSequence title);

    ImportedModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ImportedModelBuilder setClickListener(@NonNull UnitCallback<Unit> clickListener);

    /**
     * AggregationImportedTopModel stores this callback as its click-manager listener.
     */
    ImportedModelBuilder setOnVisibilityChanged(@NonNull UnitCallback<Unit> clickListener);
}
