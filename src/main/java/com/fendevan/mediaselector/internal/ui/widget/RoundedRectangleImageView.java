/*
 * An ImageView clipped to a rectangle with rounded corners. The clip path is rebuilt on every
 * measure to match the measured size, and it is applied before the image is drawn.
 */
package com.fendevan.mediaselector.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedRectangleImageView extends AppCompatImageView {

    private Path clipPath;
    private RectF bounds;
    private float cornerRadius;

    public RoundedRectangleImageView(Context context) {
        super(context);
        initialize(context);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        // The radius is 2 density-independent pixels turned into pixels, so on a density of 3 it
        // is 6 px.
        cornerRadius = context.getResources().getDisplayMetrics().density * 2;
        clipPath = new Path();
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw keeps the image inside the rounded outline.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipPath.reset();
        // Rebuilding after super.onMeasure makes the path follow the new size each time the view
        // is measured.
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }
}
