/*
 * Declares the chaining setters that AggregationImportedEmptyModel implements, each returning the
 * builder for chaining; it has no visibility callback, unlike ImportedModelBuilder.
 */
package app.epoxy.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Use this builder to construct an Epoxy model for AggregationImportedEmptyModel.
 */
public interface ModelBuilder {

    public abstract ModelBuilder setTitle(@Nullable CharSequence title);

    public abstract ModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    public abstract ModelBuilder setClickListener(@NonNull UnitCallback<Unit> clickListener);

}
