package com.fendevan.editorwidget.mosaic;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import kotlin.Unit;

public interface MosaicMaskModelBuilder {
    /**
     * MosaicMaskModel stores this value in labelRes.
     */
    MosaicMaskModelBuilder setSelectColor(int selectColor);

    MosaicMaskModelBuilder setTypeIconRes(@DrawableRes int typeIconRes);

    /**
     * Used only as the model id, not kept for display.
     */
    MosaicMaskModelBuilder setTitle(@Nullable CharSequence title);

    MosaicMaskModelBuilder setOnClick(@NonNull NoArgFunction<Unit> onClick);

    MosaicMaskModelBuilder setSelect(boolean select);
}
