/*
 * Chained setter contract for AggregationGridMaterialModel. Callers set the id, the GridContainer
 * to show and the two click callbacks, and each call returns the builder.
 */
package com.fendevan.flowmaterial.ui.aggregation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.GridContainer;

import callback.UnitCallback;
import kotlin.Unit;

public interface AggregationGridMaterialModelBuilder {
  AggregationGridMaterialModelBuilder id(@Nullable CharSequence key);

  AggregationGridMaterialModelBuilder onClickListener(
      @NonNull UnitCallback<Unit> onClickListener);

  AggregationGridMaterialModelBuilder onLongClickListener(
      @NonNull UnitCallback<Unit> onLongClickListener);

  AggregationGridMaterialModelBuilder gridContainer(@NonNull GridContainer gridContainer);
}
