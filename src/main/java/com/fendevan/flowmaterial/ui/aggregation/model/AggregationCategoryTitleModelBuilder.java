/*
 * Chained setter contract for AggregationCategoryTitleModel, covering its display fields, its
 * see-all callback, a bind listener and the span override. Each call returns the builder. The
 * implementing model marks itself as mutated before storing each value, and no setter is required
 * before the model is added.
 */
package com.fendevan.flowmaterial.ui.aggregation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;
import kotlin.Unit;

public interface AggregationCategoryTitleModelBuilder {
  AggregationCategoryTitleModelBuilder id(@Nullable CharSequence key);

  AggregationCategoryTitleModelBuilder onBind(
      OnModelBoundListener<AggregationCategoryTitleModel, ViewBindingHolder> onBoundListener);

  AggregationCategoryTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  AggregationCategoryTitleModelBuilder title(@Nullable String title);

  AggregationCategoryTitleModelBuilder count(int count);

  AggregationCategoryTitleModelBuilder showSeeAll(boolean showSeeAll);

  AggregationCategoryTitleModelBuilder onSeeAllClickListener(
      @NonNull UnitCallback<Unit> onSeeAllClickListener);

  AggregationCategoryTitleModelBuilder marginStart(int marginStart);
}
