/*
 * Chainable setter contract for a gradient swatch model; GradientColorModel implements it and
 * returns itself from each call. setIds sets the model id from the given numbers.
 */
package com.fendevan.editorwidget.background;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.BackgroundGradientColor;

import kotlin.Unit;

import callback.UnitCallback;

public interface GradientColorModelBuilder {

    GradientColorModelBuilder setIds(@Nullable Number... ids);

    GradientColorModelBuilder setOnClickAction(
            @NonNull UnitCallback<Unit> clickAction);

    GradientColorModelBuilder setEnableSelect(
            boolean isEnabled);

    GradientColorModelBuilder setGradientColor(
            @NonNull BackgroundGradientColor gradientColor);

    GradientColorModelBuilder setHasSelected(
            boolean isSelected);

}
