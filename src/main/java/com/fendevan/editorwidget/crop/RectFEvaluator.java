/*
 * Interpolates each edge of a RectF linearly for property animations, e.g. fraction 0.5 with left
 * 0 to 100 gives left 50.
 */
package com.fendevan.editorwidget.crop;

import android.animation.TypeEvaluator;
import android.graphics.RectF;

public class RectFEvaluator implements TypeEvaluator<RectF> {

    /**
     * When given, this instance is overwritten and returned on every frame to avoid allocation, so
     * callers holding it see it change; when null, each call returns a new rect.
     */
    private RectF rect;

    public RectFEvaluator(RectF r) {
        this.rect = r;
    }

    @Override
    public RectF evaluate(float fraction, RectF startValue, RectF endValue) {
        float left = startValue.left + (endValue.left - startValue.left) * fraction;

        float top = startValue.top + (endValue.top - startValue.top) * fraction;

        float right = startValue.right + (endValue.right - startValue.right) * fraction;

        float bottom = startValue.bottom + (endValue.bottom - startValue.bottom) * fraction;

        if (rect == null) {
            return new RectF(left, top, right, bottom);
        } else {
            rect.set( left, top, right, bottom );
            return rect;
        }
    }
}
