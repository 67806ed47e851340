/*
 * Chainable setter contract for one cutout-stroke type option, covering its look, label, selection
 * state and click callback; every setter returns the builder so calls can be chained.
 */
package com.fendevan.common.ui.bgremove.widget.cutoutstroke;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface CutoutStrokeTypeModelBuilder {
    CutoutStrokeTypeModelBuilder setSelectColor(int color);

    CutoutStrokeTypeModelBuilder setTypeIconRes(int resId);

    CutoutStrokeTypeModelBuilder setText(@Nullable CharSequence text);

    CutoutStrokeTypeModelBuilder setClickListener(@NonNull UnitCallback<Unit> clickListener);

    CutoutStrokeTypeModelBuilder setSelect(boolean select);
}
