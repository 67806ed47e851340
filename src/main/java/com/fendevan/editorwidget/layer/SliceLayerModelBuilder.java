/*
 * Chainable setter contract for a layer-row model. Each call returns the builder, so a row can be
 * configured in one expression, and SliceLayerModel implements every method by storing into its
 * base model.
 */
package com.fendevan.editorwidget.layer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.EditorComponent;

import kotlin.Unit;

import callback.UnitCallback;

import app.editor.thumbnail.EditorComponentThumbnailCache;

public interface SliceLayerModelBuilder {
    /**
     * Accepts any number of numbers, nulls allowed, from which the model id is derived.
     */
    SliceLayerModelBuilder setIds(@Nullable Number... ids);

    SliceLayerModelBuilder setSelected(boolean selected);

    SliceLayerModelBuilder setIgnore(boolean ignore);

    SliceLayerModelBuilder setLayerVisible(boolean layerVisible);

    SliceLayerModelBuilder setOnShow(@Nullable UnitCallback<Unit> onShow);

    SliceLayerModelBuilder setOnHide(@Nullable UnitCallback<Unit> onHide);

    SliceLayerModelBuilder setHideContent(boolean hideContent);

    SliceLayerModelBuilder setComponent(@NonNull EditorComponent component);

    SliceLayerModelBuilder setLayerLoadHelper(@NonNull EditorComponentThumbnailCache layerLoadHelper);

    SliceLayerModelBuilder setOnRelease(@Nullable UnitCallback<Unit> onRelease);
}
