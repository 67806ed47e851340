/*
 * Contract for one drawable layer of span text. Callers pass bounds and text size to updateBounds
 * before draw2, and configure offset, rotation, scale and paint changes through setters.
 * PaintEffect and EffectDrawer plug in paint styling and custom drawing. ParamHolder carries no
 * members; TextDrawEffect.ParamSource extends it with text parameters.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface SpanEffect
{

    void draw2(int expectedTotalInBatch, RectF clipRect, Canvas canvas, ParamHolder text, Paint baseAnimation);

    void setScale(float scale);

    void setPaintEffect(PaintEffect effect);

    void updateBounds(RectF bounds, float textSizePx);

    void setRotation(float rotation);

    void setOffset(float offsetX, float offsetY);

    interface EffectDrawer
    {
        void draw(int index, SpanEffect trackedSpans, Canvas canvas, SpanEffect.ParamHolder drawOp, Paint batch);
    }

    interface PaintEffect
    {
        void applyPaint(int index, Paint paint, RectF bounds);
    }

    interface ParamHolder
    {
    }
}
