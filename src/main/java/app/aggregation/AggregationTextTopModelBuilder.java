/*
 * Chaining contract for the text top model: each setter returns the builder, and
 * AggregationTextTopModel narrows the return type to itself. The three callback setters are
 * NonNull, and only setStringId and setSpanSizeOverride accept null.
 */
package app.aggregation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

/**
 * Builder interface for {@link AggregationTextTopModel}.
 */
public interface AggregationTextTopModelBuilder {
    AggregationTextTopModelBuilder setReplace(boolean replace);

    AggregationTextTopModelBuilder setStringId(@Nullable CharSequence stringId);

    AggregationTextTopModelBuilder setOnDismiss(@NonNull NoArgFunction<Unit> onDismiss);

    AggregationTextTopModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    AggregationTextTopModelBuilder setOnClick(@NonNull NoArgFunction<Unit> onClick);

    AggregationTextTopModelBuilder setOnLongClick(@NonNull NoArgFunction<Unit> onLongClick);
}
