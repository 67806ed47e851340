/*
 * Declares the chainable setters for a selected-media list model. Each returns the builder so
 * calls can be chained, and SelectedMediaModel implements it, narrowing every return type to
 * itself.
 */
package com.fendevan.template.ui.selectmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.UnitCallback;

import java.util.Map;

import kotlin.Unit;

/**
 * Builder for {@link SelectedMediaModel}.
 */
public interface SelectMediaModelBuilder {
    SelectMediaModelBuilder showCutout(boolean showCutout);

    SelectMediaModelBuilder selectedPosition(int selectedPosition);

    SelectMediaModelBuilder deleteListener(@NonNull UnitCallback<Unit> delete);

    SelectMediaModelBuilder clickListener(@NonNull UnitCallback<Unit> clickEvent);

    SelectMediaModelBuilder thumbnailPath(@Nullable String path);

    SelectMediaModelBuilder selected(boolean selected);

    SelectMediaModelBuilder thumbnailOptions(@Nullable Map<Integer, ?> extraImageMap);

    SelectMediaModelBuilder duration(@NonNull String duration);

    /**
     * Takes any number of Number values, which SelectedMediaModel passes straight to the inherited
     * id method.
     */
    SelectMediaModelBuilder id(@Nullable Number... markerPoints);

    SelectMediaModelBuilder index(int index);
}
