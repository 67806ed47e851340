/*
 * Draws a ring that shows a signed progress value as a full background circle plus an arc that
 * starts at the top. Values above zero use the positive colors, while zero and below use the
 * negative colors. init reads the stroke width and the four colors from XML attributes, the
 * setters replace them later, and each setter posts a redraw. The arc bounds are recomputed on
 * size changes and stroke-width changes so the stroke stays inside the view.
 */
package com.fendevan.editorwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PositiveNegativeCircleProgressBar extends View {
    private int strokeWidth;
    private int positiveStrokeColor;
    private int positiveBackColor;
    private int negativeStrokeColor;
    private int negativeBackColor;

    private Paint arcPaint;
    private RectF arcRect;
    protected int maxProgress = 100;
    protected int minProgress = -100;
    private int progress;
    /**
     * Kept so init, which takes no arguments, can read the styled attributes; it stays null for
     * the one-argument constructor, which leaves the defaults in place.
     */
    private AttributeSet attrs;

    public PositiveNegativeCircleProgressBar(Context context) {
        super(context);
        init();
    }

    public PositiveNegativeCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init();
    }

    public PositiveNegativeCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        init();
    }

    private void updateArcBounds() {
        // Insets the bounds by half the stroke plus a rounding margin so the stroke is not clipped
        // at the edges; e.g. a stroke of 5 gives round(3.0) = 3 px.
        int padding = Math.round(strokeWidth / 2f + .5f);
        arcRect.set(padding, padding, getWidth() - padding, getHeight() - padding);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getMinProgress() {
        return minProgress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0) {
            arcPaint.setColor(positiveBackColor);
            canvas.drawOval(arcRect, arcPaint);
            arcPaint.setColor(positiveStrokeColor);
            // Starts at 270 degrees (twelve o'clock) and sweeps clockwise; e.g. progress 25 of 100
            // sweeps 90 degrees.
            canvas.drawArc(arcRect, 270f, progress * 360f / maxProgress, false, arcPaint);
        } else {
            arcPaint.setColor(negativeBackColor);
            canvas.drawOval(arcRect, arcPaint);
            arcPaint.setColor(negativeStrokeColor);
            // progress and minProgress are both negative here, so the sweep is positive, and the
            // start is moved back by the same angle so the arc ends at twelve o'clock and seems to
            // grow counterclockwise. E.g. -25 of -100 gives a sweep of 90 starting at 180; with
            // progress 0 the sweep is 0.
            canvas.drawArc(arcRect, 270f - progress * 360f / minProgress, progress * 360f / minProgress, false, arcPaint);
        }
    }

    private void init() {
        arcRect = new RectF();
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        positiveStrokeColor = 0xFF17CDC7;
        positiveBackColor = 0x88000000;

        progress = 0;
        // In the layout editor, progress 50 gives the preview a visible half-turn arc.
        if (isInEditMode()) {
            progress = 50;
        }

        strokeWidth = 5;

        // Each attribute falls back to the value assigned just above when it is absent.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.PositiveNegativeCircleProgressBar);
            strokeWidth = array.getDimensionPixelSize(R.styleable.PositiveNegativeCircleProgressBar_np_strokeWidth, strokeWidth);

            positiveStrokeColor = array.getColor(R.styleable.PositiveNegativeCircleProgressBar_np_positive_strokeColor, positiveStrokeColor);
            positiveBackColor = array.getColor(R.styleable.PositiveNegativeCircleProgressBar_np_positive_backgroundColor, positiveBackColor);

            negativeStrokeColor = array.getColor(R.styleable.PositiveNegativeCircleProgressBar_np_negative_strokeColor, negativeStrokeColor);
            negativeBackColor = array.getColor(R.styleable.PositiveNegativeCircleProgressBar_np_negative_backgroundColor, negativeBackColor);

            array.recycle();
        }
        // Applied after the attributes are read so that an XML stroke width takes effect.
        arcPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        updateArcBounds();
    }

    public void setNegativeBackColor(int negativeBackColor) {
        this.negativeBackColor = negativeBackColor;
        postInvalidate();
    }

    public void setNegativeForeColor(int negativeStrokeColor) {
        this.negativeStrokeColor = negativeStrokeColor;
        postInvalidate();
    }

    public void setPositiveBackColor(int positiveBackColor) {
        this.positiveBackColor = positiveBackColor;
        postInvalidate();
    }

    public void setPositiveForeColor(int positiveStrokeColor) {
        this.positiveStrokeColor = positiveStrokeColor;
        postInvalidate();
    }

    public void setProgress(int progress) {
        // Clamps into [minProgress, maxProgress], e.g. 150 becomes 100 and -130 becomes -100.
        this.progress = Math.min(maxProgress, Math.max(progress, minProgress));
        postInvalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        arcPaint.setStrokeWidth(strokeWidth);
        // The bounds depend on the stroke width, so they are recomputed before the redraw.
        updateArcBounds();
        postInvalidate();
    }
}
