/*
 * Chained setter contract for AggregationMaterialEpoxyModel. Callers set an id, a bind listener,
 * the click callbacks, the size, the Material, and the selection, favorite and scaling flags, and
 * each call returns the builder.
 */
package com.fendevan.flowmaterial.ui.aggregation.model;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.flowmaterial.api.model.Material;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;
import kotlin.Unit;

public interface AggregationMaterialModelBuilder {
  AggregationMaterialModelBuilder id(@Nullable CharSequence key);

  AggregationMaterialModelBuilder onBind(
      OnModelBoundListener<AggregationMaterialEpoxyModel, ViewBindingHolder> onBoundListener);

  AggregationMaterialModelBuilder onClickListener(
      @NonNull UnitCallback<Unit> onClickListener);

  AggregationMaterialModelBuilder onLongClickListener(
      @NonNull UnitCallback<Unit> onLongClickListener);

  AggregationMaterialModelBuilder height(int height);

  AggregationMaterialModelBuilder width(int width);

  AggregationMaterialModelBuilder material(@NonNull Material material);

  /**
   * On the model, changeRootWH, selectMode and select write the fixedSize, checkable and checked
   * properties respectively.
   */
  AggregationMaterialModelBuilder changeRootWH(boolean changeRootWH);

  AggregationMaterialModelBuilder selectMode(boolean selectMode);

  AggregationMaterialModelBuilder select(boolean select);

  AggregationMaterialModelBuilder normalImageScaleType(@NonNull ImageView.ScaleType normalImageScaleType);

  AggregationMaterialModelBuilder showFavorite(boolean showFavorite);
}
