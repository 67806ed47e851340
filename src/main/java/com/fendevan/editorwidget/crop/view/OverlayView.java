/*
 * Draws a crop box over the view and changes it by touch. onDraw clips the box out of the canvas
 * and dims the rest, then draws the grid and frame inside the box. fitCropRect places the largest
 * centred box of targetAspectRatio inside the padding and reports a copy through
 * RectCallback.onRectAdjusted. In mode 1, cornerAt picks the touched corner and dragCorner
 * rebuilds the box from the opposite corner on each move; on release the rect goes to
 * onRectChanged and the box is refitted to its new ratio. In mode 3, once
 * setVerticalTranslationConfig has run, a drag slides the box up and down through moveVertically.
 */
package com.fendevan.editorwidget.crop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fendevan.editorwidget.R;

import app.crop.RectCallback;
import app.subtitle.config.VerticalTranslationConfig;

/**
 * The crop box drawn over the texture: the area outside it is dimmed, the box gets a frame and a
 * grid. In freestyle mode (1) its corners can be dragged; the box keeps its aspect ratio unless
 * free stretching is on. A finished drag reports the chosen rect, and the box then goes back to
 * the largest centred rect of its ratio.
 */
public class OverlayView extends View {

    /**
     * Both sizes are in dp and are turned into pixels with the display density each time they are
     * used.
     */
    private static final float TOUCH_RADIUS_DP = 24f;
    /**
     * dragCorner keeps each side at least this size before the ratio step, which can scale the box
     * down further to keep it inside the view.
     */
    private static final float MIN_SIZE_DP = 48f;

    /**
     * Kept in view coordinates. getCropViewRect returns this same object, while listeners get
     * copies.
     */
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();

    /**
     * Width divided by height; zero or less makes fitCropRect do nothing.
     */
    private float targetAspectRatio;
    /**
     * Only 1 (corner drag) and 3 (vertical slide, once a config is set) take touches; any other
     * value lets them pass through.
     */
    private int freestyleCropMode;
    private boolean freeTensile;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int gridRowCount = 2;
    private int gridColumnCount = 2;
    /**
     * An ARGB colour: translucent black.
     */
    private int dimmedColor = 0x8C000000;
    /** The corner being dragged (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left), or -1. */
    private int activeCorner = -1;
    @Nullable
    private RectCallback listener;
    @Nullable
    private VerticalTranslationConfig verticalBounds;
    /**
     * Y of the previous mode-3 event, so each move shifts the box by the step since then.
     */
    private float lastTouchY;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        dimPaint.setStyle(Paint.Style.FILL);
    }

    /** Reads the look of the box from the FRCropView attributes. */
    public void applyAttributes(TypedArray a) {
        dimmedColor = a.getColor(R.styleable.FRCropView_crop_dimmed_color, dimmedColor);
        framePaint.setColor(a.getColor(R.styleable.FRCropView_crop_frame_color, framePaint.getColor()));
        framePaint.setStrokeWidth(a.getDimension(R.styleable.FRCropView_crop_frame_stroke_size, 2f));
        gridPaint.setColor(a.getColor(R.styleable.FRCropView_crop_grid_color, gridPaint.getColor()));
        gridPaint.setStrokeWidth(a.getDimension(R.styleable.FRCropView_crop_grid_stroke_size, 1f));
        showCropFrame = a.getBoolean(R.styleable.FRCropView_crop_show_frame, showCropFrame);
        showCropGrid = a.getBoolean(R.styleable.FRCropView_crop_show_grid, showCropGrid);
    }

    public void setOverlayViewChangeListener(@Nullable RectCallback listener) {
        this.listener = listener;
    }

    public RectF getCropViewRect() {
        return cropRect;
    }

    /** Fits the largest centred box of this ratio into the view and tells the texture. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        // Before the first layout the width is still 0, so the fit is posted to run once the view
        // has a size.
        if (getWidth() > 0) {
            fitCropRect(false);
        } else {
            post(() -> fitCropRect(false));
        }
    }

    /** animate: the texture keeps its place (after a drag) instead of being fitted anew. */
    private void fitCropRect(boolean animate) {
        if (targetAspectRatio <= 0f) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The area inside the padding; a view not laid out yet returns below with the box
        // unchanged.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The box would be too tall at full width, so it takes the full height. Example: an area
        // of 1000x500 with ratio 1 gives 1000 > 500, so cw = 500 and the box spans 250..750 from
        // the padding's left edge.
        if (w / targetAspectRatio > h) {
            float cw = h * targetAspectRatio;
            cropRect.set(left + (w - cw) / 2f, top, left + (w + cw) / 2f, top + h);
        } else {
            // Full width, centred vertically: an area of 400x800 with ratio 2 gives ch = 200 and a
            // top at 300.
            float ch = w / targetAspectRatio;
            cropRect.set(left, top + (h - ch) / 2f, left + w, top + (h + ch) / 2f);
        }
        invalidate();
        if (listener != null) {
            // A copy, so the listener cannot change cropRect; animate is passed on as given.
            listener.onRectAdjusted(new RectF(cropRect), animate);
        }
    }

    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
    }

    /**
     * Mode 3: a box of the config's ratio as wide as its bounds (or as high, if that is less),
     * centred on centerY; a drag moves it up or down inside the bounds.
     */
    public void setVerticalTranslationConfig(VerticalTranslationConfig config) {
        verticalBounds = config;
        // The bounds' width, unless their height times the ratio is smaller. Example: bounds 1000
        // wide and 300 high with ratio 2 give w = min(1000, 600) = 600 and h = 300.
        float w = Math.min(config.getRight() - config.getLeft(), (config.getBottom() - config.getTop()) * config.getRatio());
        float h = w / config.getRatio();
        float left = (config.getLeft() + config.getRight() - w) / 2f;
        // Built at top 0, then moved so that its centre lands on centerY, clamped like any drag.
        cropRect.set(left, 0f, left + w, h);
        moveVertically(config.getCenterY() - h / 2f - cropRect.top);
    }

    private void moveVertically(float dy) {
        // The step is clamped to [bounds top − rect top, bounds bottom − rect bottom], so the box
        // stays inside the bounds. Example: bounds top 100, rect top 120 and dy −50 move it by
        // only −20.
        cropRect.offset(0f, Math.max(verticalBounds.getTop() - cropRect.top, Math.min(dy, verticalBounds.getBottom() - cropRect.bottom)));
        invalidate();
    }

    /** True lets a dragged corner change the box's aspect ratio. */
    public void setFreeTensile(boolean freeTensile) {
        this.freeTensile = freeTensile;
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setCropGridRowCount(int rows) {
        gridRowCount = rows;
        invalidate();
    }

    public void setCropGridColumnCount(int columns) {
        gridColumnCount = columns;
        invalidate();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first fit or drag the box is empty and nothing is drawn.
        if (cropRect.isEmpty()) {
            return;
        }
        canvas.save();
        // The DIFFERENCE clip leaves only the area outside the box, or outside its inscribed oval,
        // so drawColor dims just that. restore lifts the clip before the grid and frame are drawn.
        if (circleDimmedLayer) {
            circlePath.reset();
            circlePath.addOval(cropRect, Path.Direction.CW);
            canvas.clipPath(circlePath, Region.Op.DIFFERENCE);
        } else {
            canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropGrid) {
            // n lines split the box into n + 1 equal bands; with 2 rows the lines lie at 1/3 and
            // 2/3 of its height.
            for (int i = 1; i <= gridRowCount; i++) {
                float y = cropRect.top + cropRect.height() * i / (gridRowCount + 1);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumnCount; i++) {
                float x = cropRect.left + cropRect.width() * i / (gridColumnCount + 1);
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropRect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Mode 3 with a config takes every touch. ACTION_DOWN claims the gesture only when it
        // lands inside the box, and each ACTION_MOVE slides the box by the Y step since the last
        // event.
        if (freestyleCropMode == 3 && verticalBounds != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastTouchY = event.getY();
                return cropRect.contains(event.getX(), lastTouchY);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                moveVertically(event.getY() - lastTouchY);
                lastTouchY = event.getY();
            }
            return true;
        }
        if (freestyleCropMode != 1 || cropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down that is not within reach of any corner is not claimed.
                activeCorner = cornerAt(x, y);
                return activeCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (activeCorner < 0) {
                    return false;
                }
                dragCorner(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activeCorner < 0) {
                    return false;
                }
                activeCorner = -1;
                if (listener != null) {
                    // The dragged rect is reported before the refit below replaces it.
                    listener.onRectChanged(new RectF(cropRect));
                }
                // The box goes back to full size; the texture zooms so the chosen part fills it.
                targetAspectRatio = cropRect.width() / cropRect.height();
                fitCropRect(true);
                return true;
            default:
                return false;
        }
    }

    private int cornerAt(float x, float y) {
        float radius = TOUCH_RADIUS_DP * getResources().getDisplayMetrics().density;
        // Indices follow the activeCorner order. The first corner within reach wins, so where
        // reaches overlap on a small box the lower index is taken.
        float[] xs = {cropRect.left, cropRect.right, cropRect.right, cropRect.left};
        float[] ys = {cropRect.top, cropRect.top, cropRect.bottom, cropRect.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - xs[i], y - ys[i]) <= radius) {
                return i;
            }
        }
        return -1;
    }

    /** Moves the active corner to (x, y) inside the view; the opposite corner stays put. */
    private void dragCorner(float x, float y) {
        float min = MIN_SIZE_DP * getResources().getDisplayMetrics().density;
        // The finger is first clamped to the area inside the padding.
        x = Math.max(getPaddingLeft(), Math.min(x, getWidth() - getPaddingRight()));
        y = Math.max(getPaddingTop(), Math.min(y, getHeight() - getPaddingBottom()));
        // (ax, ay) is the anchor, the corner opposite the dragged one.
        float ax = (activeCorner == 0 || activeCorner == 3) ? cropRect.right : cropRect.left;
        float ay = (activeCorner == 0 || activeCorner == 1) ? cropRect.bottom : cropRect.top;
        // The sizes come from distances, so dragging past the anchor does not flip the box: it
        // stays on the anchor's first side.
        float w = Math.max(min, Math.abs(x - ax));
        float h = Math.max(min, Math.abs(y - ay));
        if (!freeTensile && targetAspectRatio > 0f) {
            // The ratio is kept: the side that moved less follows the other.
            if (w / h > targetAspectRatio) {
                // Example: ratio 1.5, w 300 and h 100 give 3 > 1.5, so h becomes 200.
                h = w / targetAspectRatio;
            } else {
                w = h * targetAspectRatio;
            }
            // maxW and maxH are the room from the anchor to the padded edge on the box's side. If
            // either side would overflow, both sides shrink by the same factor, which keeps the
            // ratio.
            float maxW = (activeCorner == 0 || activeCorner == 3) ? ax - getPaddingLeft() : getWidth() - getPaddingRight() - ax;
            float maxH = (activeCorner == 0 || activeCorner == 1) ? ay - getPaddingTop() : getHeight() - getPaddingBottom() - ay;
            float scale = Math.min(1f, Math.min(maxW / w, maxH / h));
            w *= scale;
            h *= scale;
        }
        // Corners 0 and 3 grow leftward from the anchor and corners 0 and 1 grow upward; the
        // others grow right or down.
        float left = (activeCorner == 0 || activeCorner == 3) ? ax - w : ax;
        float top = (activeCorner == 0 || activeCorner == 1) ? ay - h : ay;
        cropRect.set(left, top, left + w, top + h);
    }
}
