/*
 * Fluent setters for a footage item in the share-selection list; FootageModel2 implements them and
 * returns itself, and spanSizeOverride hands Epoxy a callback that sets the item's grid span.
 */
package com.fendevan.common.ui.project.share.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import callback.UnitCallback;

public interface FootageModelBuilder {

    FootageModelBuilder id(@Nullable Number... ids);

    FootageModelBuilder onClick(@NonNull UnitCallback<Unit> onClick);

    FootageModelBuilder footage(@NonNull Footage footage);

    FootageModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
