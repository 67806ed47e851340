package app.epoxy.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import tq.a_2;

/**
 * Use this builder to construct an Epoxy model for AggregationImportedTopModel.
 */
public interface ImportedModelBuilder {

    public abstract ImportedModelBuilder setTitle(@Nullable CharSequence title);

    ImportedModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ImportedModelBuilder setClickListener(@NonNull a_2<Unit> clickListener);

    /**
     * The implementation stores this argument as the manager listener, not the add listener.
     */
    ImportedModelBuilder setOnVisibilityChanged(@NonNull a_2<Unit> clickListener);
}
