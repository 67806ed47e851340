/*
 * Switches this view's background drawable according to its current width. When the width is at
 * most a threshold from attributes, it uses the fill-mode drawable; otherwise it uses the
 * border-mode drawable. The check runs on every size change.
 */
package com.fendevan.editorwidget.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.fendevan.editorwidget.R;

public class CoverView extends View {
    private final int fillModeWidthLimit;
    private final int fillModeBackground;
    private final int borderModeBackground;

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CoverView, 0, 0);
        try {
            // If the attribute is missing, the limit is 4 pixels; this default is raw pixels, not
            // dp.
            fillModeWidthLimit = array.getDimensionPixelSize(R.styleable.CoverView_fillModeWidthLimit, 4);
            // If an attribute is missing, the id is 0, and setBackgroundResource(0) then clears
            // the background instead of setting one.
            fillModeBackground = array.getResourceId(R.styleable.CoverView_fillModeBackground, 0);
            borderModeBackground = array.getResourceId(R.styleable.CoverView_borderModeBackground, 0);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            array.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width equal to the limit counts as fill mode. With the default limit of 4, a width of
        // 4 gives the fill background and a width of 5 gives the border background.
        if (w <= fillModeWidthLimit) {
            setBackgroundResource(fillModeBackground);
        } else {
            setBackgroundResource(borderModeBackground);
        }
    }
}
