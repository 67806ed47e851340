/*
 * Rounded color swatch that scales all its geometry from its width. onSizeChanged derives the
 * stroke width, insets and corner radii, and onDraw fills the inner rectangle and, when the view
 * is selected, strokes a ring around it. setColor stores the color and schedules a redraw.
 */
package com.fendevan.editorwidget.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ColorItemView extends View {

    private int color = Color.WHITE;
    private final RectF innerBounds = new RectF();
    private final RectF outerBounds = new RectF();
    private float strokeWidth = 5f;
    private float fillCornerRadius = 1f;
    private float strokeCornerRadius = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorItemView(Context context) {
        super(context);
    }

    public ColorItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(outerBounds, fillCornerRadius, fillCornerRadius, paint);

        if (isSelected()) {
            // The paint keeps the fill color, so the ring is drawn in the swatch's own color.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(innerBounds, strokeCornerRadius, strokeCornerRadius, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // All sizes are fractions of a 68-unit width: at w = 68 the stroke is 2, the ring inset 1
        // with radius 8, and the fill inset 4 with radius 6, leaving a 2px gap between ring and
        // fill.
        strokeWidth = w * 2f / 68f;
        // A stroke is centered on its path, so insetting by half the stroke keeps the whole ring
        // inside the view.
        innerBounds.set(
                strokeWidth / 2,
                strokeWidth / 2,
                w - strokeWidth / 2,
                h - strokeWidth / 2
        );
        strokeCornerRadius = w * 8f / 68;
        final float innerOffset = w * 4f / 68;
        // The vertical insets also use the width-based value, so a non-square view gets equal
        // insets on all four sides.
        outerBounds.set(innerOffset, innerOffset, w - innerOffset, h - innerOffset);
        fillCornerRadius = w * 6f / 68;
    }

    public void setColor(int color) {
        this.color = color;
        // postInvalidate allows this to be called from a thread other than the UI thread.
        postInvalidate();
    }
}
