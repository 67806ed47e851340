/*
 * Frame layout that clips its children to a rounded rectangle, with each corner radius read from
 * XML attributes. dispatchDraw rebuilds the clip path from the current drawing rectangle on every
 * frame, before the children draw. The layout's own background is drawn before dispatchDraw, so it
 * is not clipped.
 */
package com.fendevan.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.common.R;

public class RadiusFrameLayout extends FrameLayout {
    private Path clipPath;
    private Rect drawingRect;

    private float topLeftRadius = 0;
    private float topRightRadius = 0;

    private float bottomRightRadius = 0;
    private float bottomLeftRadius = 0;
    private RectF clipRect;


    public RadiusFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RadiusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes, as when the view is built in code, all radii stay 0 and the corners
        // are square. No setter changes them later.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RadiusFrameLayout);
            topLeftRadius = array.getDimension(R.styleable.RadiusFrameLayout_rlv_top_left_radius, 0);
            topRightRadius = array.getDimension(R.styleable.RadiusFrameLayout_rlv_top_right_radius, 0);
            bottomLeftRadius = array.getDimension(R.styleable.RadiusFrameLayout_rlv_bottom_left_radius, 0);
            bottomRightRadius = array.getDimension(R.styleable.RadiusFrameLayout_rlv_bottom_right_radius, 0);
            array.recycle();
        }
        // Allocated once and reused on every draw.
        clipPath = new Path();
        clipRect = new RectF();
        drawingRect = new Rect();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clipPath.reset();
        // The drawing rectangle includes the scroll offset, so the clip follows the visible area
        // while the layout is scrolled.
        getDrawingRect(drawingRect);
        clipRect.set(drawingRect);
        // Eight values give an x and a y radius for each corner, clockwise from the top-left.
        // Equal pairs give circular corners.
        float[] radius = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };
        clipPath.addRoundRect(clipRect, radius, Path.Direction.CW);
        // The clip must be applied before super draws the children.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }
}
