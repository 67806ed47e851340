/*
 * A View that draws a circular progress ring: a background ring in backColor, with a foreColor arc
 * over it that starts at the top and sweeps clockwise in proportion to displayProgress out of
 * maxProgress. setProgress clamps the target to the range 0 to maxProgress. When animation is on,
 * displayProgress climbs toward that target at a speed chosen so the gap closes in about 300 ms,
 * while drops jump straight to the target. computeScroll advances displayProgress by elapsed
 * uptime on each frame, and onDraw keeps asking for redraws while the displayed value lags behind.
 * Stroke width and both colours come from XML attributes or setters, and arcBounds is recomputed
 * whenever the size or stroke changes.
 */
package com.fendevan.videogenerator.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.fendevan.core.R;

/**
 * Progress bar drawn by a circle.
 */

public class CircleProgressBar extends View {

    /**
     * if set to true, the progress update will have animation
     */
    private boolean animateProgress = true;

    private Paint paint;

    private RectF arcBounds;

    /**
     * current display progress, never greater than progress
     */
    private float displayProgress;

    /**
     * Colour defaults set in init; the XML attributes and the setters override them.
     */
    private int foreColor;

    private int backColor;

    private int progress;

    protected int maxProgress = 100;

    private int strokeWidth;

    /**
     * Uptime in milliseconds of the last computeScroll call; setProgress sets it to 0 so the first
     * frame after a new target only records the time and does not advance with a stale gap.
     */
    private long lastFrameTime;

    /**
     * Progress units per millisecond, fixed by setProgress for the current animation.
     */
    private float animSpeed;

    /**
     * Kept so init, which runs after the super constructor, can read the styled attributes.
     */
    private AttributeSet attrs;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        init();

    }

    private void init() {
        arcBounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        foreColor = 0xff17cdc7;
        backColor = 0x88000000;

        // Gives the layout editor a half-filled preview; at runtime progress is set back to 0
        // below.
        if (isInEditMode()) {
            displayProgress = progress = 50;
        }

        strokeWidth = 5;
        if (attrs != null) {
            // Attributes override the 5-pixel stroke default and the colour defaults.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
            strokeWidth = ta.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_strokeWidth, strokeWidth);
            foreColor = ta.getColor(R.styleable.CircleProgressBar_cpb_strokeColor, foreColor);
            backColor = ta.getColor(R.styleable.CircleProgressBar_cpb_circleBackgroundColor, backColor);
            ta.recycle();
        }

        paint.setStrokeWidth(strokeWidth);
        if (!isInEditMode()) {
            progress = 0;
        }

    }

    private void updateArcBounds() {

        // Insets the oval by about half the stroke, since a stroke is centred on the shape's edge;
        // with strokeWidth 5 the inset is round(2.5 + 0.5) = 3, which keeps the ring inside the
        // view.
        int inset = Math.round(strokeWidth / 2f + 0.5f);
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
    }

    /**
     * The framework calls this as part of drawing, so it advances the animation once per frame
     * using the time since the previous frame.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();

        long curtime = SystemClock.uptimeMillis();
        if (animateProgress && displayProgress < progress && lastFrameTime > 0) {
            long dt = curtime - lastFrameTime;
            // For example, with animSpeed 0.2 and a frame 16 ms after the last one,
            // displayProgress grows by 3.2; the min below keeps the last step from passing the
            // target.
            displayProgress += animSpeed * dt;
            displayProgress = Math.min(displayProgress, progress);
            invalidate();
        }

        lastFrameTime = curtime;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(backColor);
        canvas.drawOval(arcBounds, paint);
        paint.setColor(foreColor);
        final float offset = 270;
        final float arcAngle = 360;
        // The sweep is displayProgress/maxProgress of a full turn starting at 270 degrees,
        // straight up; 25 of 100 gives a 90-degree arc to the right-hand side.
        canvas.drawArc(arcBounds, offset, displayProgress * arcAngle / maxProgress, false, paint);

        if (displayProgress < progress) {
            // Asks for another frame while the display lags, which in turn drives computeScroll
            // again.
            postInvalidate();
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateArcBounds();
    }

    public void setAnimateProgress(boolean animateProgress) {
        this.animateProgress = animateProgress;
        // Turning animation off snaps the displayed value to the target at once.
        if (!animateProgress) {
            displayProgress = progress;
            postInvalidate();
        }
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        postInvalidate();
    }

    public void setForeColor(int foreColor) {
        this.foreColor = foreColor;
        postInvalidate();
    }

    public void setMaxProgress(int maxProgress) {
        // Values of 1 or less throw; the current progress is not clamped again against the new
        // maximum.
        if (maxProgress <= 1) {
            throw new IllegalArgumentException("Max progress should be greater than 1");
        }
        this.maxProgress = maxProgress;
        postInvalidate();
    }

    public void setProgress(int progress) {
        if (animateProgress) {
            final int maxProgress = this.maxProgress;
            this.progress = Math.min(maxProgress, Math.max(progress, 0));
            final int progress1 = this.progress;
            // Displayed progress never exceeds the target, so a lower target takes effect at once
            // and only increases are animated.
            if (displayProgress > progress1) {
                displayProgress = progress1;
            }
            // The speed spreads the remaining gap over 300 ms; for example, going from 20 to 80
            // gives 60/300 = 0.2 units per ms.
            animSpeed = (progress1 - displayProgress) / 300f;
            lastFrameTime = 0;
            postInvalidate();
        } else {
            final int maxProgress1 = this.maxProgress;
            displayProgress = this.progress = Math.min(maxProgress1, Math.max(progress, 0));
        }
        postInvalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        // The inset depends on the stroke width, so the arc bounds are recomputed to keep the
        // thicker ring inside the view.
        updateArcBounds();
        postInvalidate();
    }
}
