/*
 * Base for span effect layers. draw2 shifts the canvas by the offset times the text size, rotates
 * and scales about the bounds centre, and copies the paint into a shared one. It then applies the
 * PaintEffect, optionally wraps the draw in a FrameRenderer, and draws through the EffectDrawer or
 * the subclass's drawContent. updateBounds must run before draw2, because the transforms read
 * bounds and unit.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.transition.FrameRenderer;

public abstract class TextEffect implements SpanEffect
{
    protected EffectDrawer drawer;
    protected PaintEffect paintEffect;
    protected RectF bounds;


    protected FrameRenderer decorator;

    protected float rotation;

    protected float scale;

    protected float offsetX;
    protected float offsetY;
    /**
     * Text size in pixels from updateBounds. An offset of (0.1, 0) at 40 px text shifts the layer
     * 4 px.
     */
    private float unit;

    protected abstract void drawContent(int index, RectF clipBounds, Canvas canvas, ParamHolder drawOp, Paint batch);

    /**
     * Static and shared by every TextEffect, so a nested effect's draw2 overwrites the paint its
     * parent passed down.
     */
    protected static final Paint sharedPaint = new Paint();

    @Override
    public final void draw2(int index, RectF clipBounds, Canvas canvas, ParamHolder drawOp, Paint batch) {
        // A scale of 0, the field's default, is treated like 1, so an unset scale draws unscaled.
        if (offsetX != 0 || offsetY != 0 || rotation != 0 || (scale != 0 && scale != 1)) {
            canvas.save();
            canvas.translate(offsetX * unit, offsetY * unit);
            // Rotation is in degrees and pivots on the bounds centre, after the offset
            // translation.
            if (rotation != 0) canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
            if (scale != 0 && scale != 1)
                canvas.scale(scale, scale, bounds.centerX(), bounds.centerY());
            sharedPaint.reset();
            sharedPaint.set(batch);
            if (paintEffect != null) {
                paintEffect.applyPaint(index, sharedPaint, bounds);
            }
            if (decorator != null) {
                // This separate save lets the decorator clip or transform only this layer. It is
                // undone before the outer restore.
                canvas.save();
                decorator.render(index, clipBounds, bounds, canvas, sharedPaint);
            }
            if (drawer != null) {
                drawer.draw(index, this, canvas, drawOp, sharedPaint);
            } else {
                drawContent(index, clipBounds, canvas, drawOp, sharedPaint);
            }
            if (decorator != null) {
                canvas.restore();
            }
            canvas.restore();
        } else {
            // Identity transform: no outer canvas save and no paint reset.
            sharedPaint.set(batch);
            if (paintEffect != null) {
                paintEffect.applyPaint(index, sharedPaint, bounds);
            }
            if (decorator != null) {
                canvas.save();
                decorator.render(index, clipBounds, bounds, canvas, sharedPaint);
            }
            if (drawer != null) {
                drawer.draw(index, this, canvas, drawOp, sharedPaint);
            } else {
                drawContent(index, clipBounds, canvas, drawOp, sharedPaint);
            }
            if (decorator != null) {
                canvas.restore();
            }
        }
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public final void setPaintEffect(PaintEffect effect) {
        this.paintEffect = effect;
    }

    @Override
    public void updateBounds(RectF bounds, float textSizePx) {
        this.unit = textSizePx;
        // Bounds are compared by reference. EffectSpan passes a new RectF on every draw, so
        // onBoundsChanged fires each time, but a rectangle changed in place would not trigger it.
        if (this.bounds == null || this.bounds != bounds) {
            this.bounds = bounds;
            onBoundsChanged(bounds, textSizePx);
        }
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * No-op hook. GroupTextEffect overrides it to pass the new bounds and text size to its
     * children.
     */
    protected void onBoundsChanged(RectF bounds, float unit) {
    }
}
