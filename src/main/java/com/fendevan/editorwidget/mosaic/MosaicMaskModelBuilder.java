/*
 * Chainable setters for a mosaic mask list item. Each setter returns the builder so calls can be
 * strung together, and MosaicMaskModel implements each one by updating its inherited fields.
 */
package com.fendevan.editorwidget.mosaic;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.UnitCallback;

import kotlin.Unit;

public interface MosaicMaskModelBuilder {
    /**
     * MosaicMaskModel stores this value in tintColor.
     */
    MosaicMaskModelBuilder selectedColor(int selectColor);

    MosaicMaskModelBuilder iconRes(@DrawableRes int typeIconRes);

    MosaicMaskModelBuilder id(@Nullable CharSequence title);

    MosaicMaskModelBuilder onClick(@NonNull UnitCallback<Unit> onClick);

    MosaicMaskModelBuilder selected(boolean select);
}
