package com.fendevan.core.widget;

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
 * Ring progress view. A full background circle is drawn with a foreground arc on top, and the
 * arc's sweep eases toward the last progress set.
 */
public class CircleProgressBar extends View {

    private RectF bounds;
    private int foreColor;
    private int backColor;
    private int strokeWidth;
    private Paint paint;
    private int progress;
    private boolean animateProgress = true;
    protected int maxProgress = 100;

    private AttributeSet attrs;

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init();
    }

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        bounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        foreColor = 0xFF17CDC7;
        backColor = 0x88000000;
        if (isInEditMode()) {
            progress = 50;
        }
        strokeWidth = 5;
        // attrs is set only by the XML constructors, so a view built in code keeps the default
        // colours and the 5 px stroke.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
            strokeWidth = ta.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_strokeWidth, strokeWidth);
            foreColor = ta.getColor(R.styleable.CircleProgressBar_cpb_strokeColor, foreColor);
            backColor = ta.getColor(R.styleable.CircleProgressBar_cpb_circleBackgroundColor, backColor);
            ta.recycle();

        }
        paint.setStrokeWidth(strokeWidth);
        progress = 0;
    }

    private void updateBounds() {
        // Insets the oval by half the stroke, rounded, so the stroke is not clipped at the edges.
        // Stroke 5 gives round(3.0) = 3 and stroke 4 gives round(2.5) = 3.
        int left = Math.round((0.5f + (strokeWidth / 2f)));
        bounds.set(left, left, getWidth() - left, getHeight() - left);
    }

    private float animatedProgress;
    private float speed;
    private long lastUptime;

    @Override
    public void computeScroll() {
        super.computeScroll();
        long updateAt = SystemClock.uptimeMillis();
        if (animateProgress) {
            if (animatedProgress < progress) {
                // lastUptime of 0 means the animation was just restarted. This frame only records
                // the time instead of stepping by the whole uptime.
                if (lastUptime > 0) {
                    long progressAnimateStep = updateAt - lastUptime;
                    // speed is progress per millisecond, so each frame advances by the elapsed
                    // time, capped at the target.
                    animatedProgress = animatedProgress + (speed * progressAnimateStep);
                    animatedProgress = Math.min(animatedProgress, progress);
                    invalidate();
                }
            }
        }
        lastUptime = updateAt;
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
        canvas.drawOval(bounds, paint);
        paint.setColor(foreColor);
        // 25 of 100 sweeps 90 degrees. A start angle of 270 puts the arc's start at the top.
        float sweepAngle = 360 * animatedProgress / maxProgress;
        canvas.drawArc(bounds, 270, sweepAngle, false, paint);
        // Keeps requesting frames until the animated value reaches the target.
        if (animatedProgress < progress) {
            postInvalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    public void setAnimateProgress(boolean animateProgress) {
        this.animateProgress = animateProgress;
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
        if (maxProgress <= 1) {
            throw new IllegalArgumentException("Max progress should be greater than 1");
        }
        this.maxProgress = maxProgress;
        postInvalidate();
    }

    public void setProgress(int progress) {
        if (animateProgress) {
            // Clamps to 0..maxProgress. A lower value snaps the arc back at once; only increases
            // animate.
            this.progress = Math.min(maxProgress, Math.max(progress, 0));
            if (animatedProgress > this.progress) {
                animatedProgress = this.progress;
            }
            // progress per millisecond, so the animation takes about 300 ms
            speed = (this.progress - animatedProgress) / 300.0F;
            lastUptime = 0;
            postInvalidate();
        } else {
            this.animatedProgress = this.progress = Math.min(maxProgress, Math.max(progress, 0));
        }
        postInvalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        updateBounds();
    }
}
