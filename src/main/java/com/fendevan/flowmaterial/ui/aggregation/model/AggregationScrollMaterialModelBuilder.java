/*
 * Chainable setter contract for the scroll material row, implemented by
 * AggregationScrollMaterialModel2, whose overrides return the concrete model so calls chain on it
 * directly. Each setter stores one property of the row: click and long-click callbacks, size,
 * start margin, material, image scale type, and a listener run after each bind.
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

public interface AggregationScrollMaterialModelBuilder {
    /**
     * A null key is accepted; the implementation passes it to the model's id.
     */
    AggregationScrollMaterialModelBuilder key(@Nullable CharSequence key);

    AggregationScrollMaterialModelBuilder onClick(@NonNull UnitCallback<Unit> onClick);

    AggregationScrollMaterialModelBuilder onLongClick(@NonNull UnitCallback<Unit> onLongClick);

    AggregationScrollMaterialModelBuilder width(int width);

    AggregationScrollMaterialModelBuilder height(int height);

    AggregationScrollMaterialModelBuilder material(@NonNull Material material);

    AggregationScrollMaterialModelBuilder marginStart(int marginStart);

    AggregationScrollMaterialModelBuilder normalImageScaleType(@NonNull ImageView.ScaleType normalImageScaleType);

    AggregationScrollMaterialModelBuilder onModelBoundListener(OnModelBoundListener<AggregationScrollMaterialModel2, ViewBindingHolder> onModelBoundListener);

}
