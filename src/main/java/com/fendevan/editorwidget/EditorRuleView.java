/*
 * Horizontal ruler that the user drags or flings to pick a value between minValue and maxValue.
 * State is held twice: currentValue in ruler units and currentDistance in pixels, linked by
 * distance = value / valueUnit * unitGap, and each update path (drag, fling, snap, setValue)
 * recomputes one from the other. Touch moves the distance, and computeValue clamps it and reports
 * a possibly fractional value. On release either scrollToGradation snaps to the nearest tick, or a
 * Scroller fling is stepped through computeScroll until it ends and snaps. Ticks are drawn
 * relative to the centre line, where the fixed indicator sits.
 */
package com.fendevan.editorwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.Nullable;

/**
 * 编辑页标尺view
 */

public class EditorRuleView extends View {
    private Paint gradationPaint;
    private TextPaint textPaint;

    private int viewWidth;//mViewWidth
    private int viewHeight;
    private int centerX;// mViewWidth /2

    //刻度线 颜色
    private int gradationColor;
    //刻度线 高亮 颜色
    private int gradationLongColor;
    //刻度线 高度
    private float gradationHeight;
    //刻度线 短线 长度
    private float gradationShortLen;
    //刻度线 长线 长度
    private float gradationLongLen;
    //刻度线 短线 宽度
    private float gradationShortWidth;
    //刻度线 长线 宽度
    private float gradationLongWidth;
    //刻度线 与 刻度值的 间距
    private float gradationValueGap;
    //刻度 值 字号
    private float gradationTextSize;
    //刻度 值 字体颜色
    private int textColor;
    //指示尺线 颜色
    private int indicatorLineColor;
    //指示尺线 粗细
    private float indicatorLineWidth;
    //指示尺线 高度
    private float indicatorLineHeight;
    //刻度之间的间距
    private float unitGap;
    //最大刻度数
    private int maxValue;
    //最小刻度数
    private int minValue;
    //当前刻度数
    private float currentValue;

    /**
     * one unit avg to value
     */
    private int valueUnit;

    /**
     * 标尺value显示间隔
     */
    private int valuePerCount;

    /**
     * current value 滑动到某个距离时对应的位置
     */
    private float currentDistance;

    /**
     * 滚动结束位置距离
     */

    private int maxRangeDistance;
    /**
     * Scroll limits in pixels: minRangeDistance is stored positive and used as -minRangeDistance,
     * and maxRangeDistance is the other bound.
     */
    private int minRangeDistance;

    @Nullable
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /**
     * Position of the previous event, used for per-event drag deltas; updated after each event is
     * handled.
     */
    private int lastX, lastY;
    private boolean dragging;
    private boolean flingStopped;
    private int downX;
    private int downY;

    private OnValueChangedListener valueListener;

    public interface OnValueChangedListener {
        /**
         * Receives the value truncated to int during drags and flings as well as after snapping
         * and setValue.
         */
        void onValueChanged(int value);

        /**
         * 描述 value 值在刻度上的名字
         */
        String formatValue(int value);
    }

    public EditorRuleView(Context context) {
        this(context, null);
    }

    public EditorRuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorRuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read first because the range distances and paints are computed from them.
        readAttributes(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();

        updateRangeDistances();
        initPaints(context);
    }

    private void updateRangeDistances() {
        currentDistance = currentValue / valueUnit * unitGap;
        // These are int divisions: with the defaults, 100 / 10 = 10 ticks times a 6 dp gap (12 px
        // at density 2) gives 120 px. A bound that is not a multiple of valueUnit is truncated
        // (105 gives 10), and a valueUnit of 0 throws ArithmeticException.
        maxRangeDistance = (int) (maxValue / valueUnit * unitGap);
        minRangeDistance = (int) (Math.abs(minValue) / valueUnit * unitGap);
    }

    private void computeValue() {
        logDebug("computeValue: mMaxRangeDistance=%d, mMinRangeDistance=%d, mCurrentDistance=%f",
                maxRangeDistance, minRangeDistance, currentDistance);
        // Clamps to [-minRangeDistance, maxRangeDistance], then derives a value that may fall
        // between ticks: 65 px at a 12 px gap and unit 10 gives about 54.17, reported as 54.
        currentDistance = Math.min(maxRangeDistance, Math.max(-minRangeDistance, currentDistance));
        currentValue = currentDistance / unitGap * valueUnit;
        if (valueListener != null) {
            valueListener.onValueChanged((int) currentValue);
        }
        // The redraw it queues also makes computeScroll run again, which keeps a fling advancing.
        postInvalidate();
    }

    private void initPaints(Context context) {
        gradationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradationPaint.setColor(gradationColor);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(gradationTextSize);
        textPaint.setColor(textColor);

        scroller = new Scroller(context);

        velocityTracker = VelocityTracker.obtain();
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditorRuleView);
        gradationColor = ta.getColor(R.styleable.EditorRuleView_gradationColor, Color.LTGRAY);
        gradationLongColor = ta.getColor(R.styleable.EditorRuleView_gradationLongColor, Color.WHITE);

        gradationHeight = ta.getDimension(R.styleable.EditorRuleView_gradationHeight, dpToPx(24));
        gradationShortLen = ta.getDimension(R.styleable.EditorRuleView_gradationShortLen, dpToPx(6));
        // Long ticks default to twice the short length and to the short width; the short width
        // default is 1 px, not dp.
        gradationLongLen = ta.getDimension(R.styleable.EditorRuleView_gradationLongLen, gradationShortLen * 2);
        gradationShortWidth = ta.getDimension(R.styleable.EditorRuleView_gradationShortWidth, 1);
        gradationLongWidth = ta.getDimension(R.styleable.EditorRuleView_gradationLongWidth, gradationShortWidth);
        gradationValueGap = ta.getDimension(R.styleable.EditorRuleView_gradationValueGap, dpToPx(16));

        gradationTextSize = ta.getDimension(R.styleable.EditorRuleView_gradationTextSize, spToPx(12));
        textColor = ta.getColor(R.styleable.EditorRuleView_textColor, Color.GRAY);

        indicatorLineColor = ta.getColor(R.styleable.EditorRuleView_indicatorLineColor, Color.parseColor("#eb4c1c"));
        indicatorLineWidth = ta.getDimension(R.styleable.EditorRuleView_indicatorLineWidth, dpToPx(1));
        indicatorLineHeight = ta.getDimension(R.styleable.EditorRuleView_indicatorLineHeight, dpToPx(24));

        unitGap = ta.getDimension(R.styleable.EditorRuleView_unitGap, dpToPx(6));
        maxValue = ta.getInt(R.styleable.EditorRuleView_maxValue, 100);
        minValue = ta.getInt(R.styleable.EditorRuleView_minValue, -100);
        currentValue = ta.getInt(R.styleable.EditorRuleView_currentValue, 0);
        valueUnit = ta.getInt(R.styleable.EditorRuleView_valueUnit, 10);
        valuePerCount = ta.getInt(R.styleable.EditorRuleView_valuePerCount, 5);

        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size in every mode, and centerX, its half, is where the current value
        // and the indicator sit.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        centerX = viewWidth >> 1;

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == MeasureSpec.AT_MOST) {
            // For an AT_MOST height the view is 60 dp tall and the tick baseline offset becomes 40
            // dp, replacing any gradationHeight attribute.
            viewHeight = dpToPx(60);
            gradationHeight = dpToPx(40);
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawRule(canvas);
        drawIndicator(canvas);
    }

    private void drawIndicator(Canvas canvas) {
    }


    //draw the rule
    private void drawRule(Canvas canvas) {
        canvas.save();
        // After translating, y = 0 is the label baseline and ticks grow upward from
        // -gradationValueGap.
        canvas.translate(0, gradationHeight);
        // The visible half-width in value units is centerX / unitGap * valueUnit. Example: centerX
        // 180, gap 12 px and unit 10 give 150, so at value 0 the start is floor(-150 / 10) * 10 =
        // -150, clamped to -100, and the end is round(150.5) = 151, clamped to 100.
        int startValue = Math.max(minValue, (int) Math.floor((currentValue - centerX / unitGap * valueUnit) / valueUnit) * valueUnit);
        int endValue = Math.min(maxValue, Math.round(currentValue + 0.5f + centerX / unitGap * valueUnit));
        int longEveryGap = valuePerCount * valueUnit;
        logDebug("drawRule: startValue=%d, endValue=%d", startValue, endValue);
        for (int i = startValue; i <= endValue; i += valueUnit) {
            // Offset from the centre in ticks times the gap: with the same numbers, value 50 sits
            // at 5 * 12 + 180 = 240 px.
            float x = (i - currentValue) / valueUnit * unitGap + centerX;
            // Every valuePerCount-th tick is long and labelled, every 50 with the defaults; Java's
            // remainder gives 0 for -50 too, so negative multiples qualify.
            if (i % longEveryGap == 0) {
                // One paint serves both tick kinds and the indicator, so its colour and width are
                // set before every line.
                gradationPaint.setColor(gradationLongColor);
                gradationPaint.setStrokeWidth(gradationLongWidth);
                canvas.drawLine(x, -gradationValueGap, x, -(gradationLongLen + gradationValueGap), gradationPaint);

                textPaint.setTextSize(gradationTextSize);
                textPaint.setColor(textColor);
                String value = Integer.toString(i);
                if (valueListener != null) {
                    // A formatted label replaces the number; measureText rejects a null string, so
                    // formatValue must return one.
                    value = valueListener.formatValue(i);
                }
                float textWidth = textPaint.measureText(value);
                canvas.drawText(value, x - textWidth * 0.5f, 0, textPaint);
            } else {
                gradationPaint.setColor(gradationColor);
                gradationPaint.setStrokeWidth(gradationShortWidth);
                canvas.drawLine(x, -gradationValueGap, x, -(gradationShortLen + gradationValueGap), gradationPaint);
            }
        }
        gradationPaint.setColor(indicatorLineColor);
        gradationPaint.setStrokeWidth(indicatorLineWidth);
        // The indicator is drawn last so it stays above the tick at the centre.
        canvas.drawLine(centerX, -gradationValueGap, centerX, -(gradationValueGap + indicatorLineHeight), gradationPaint);
        canvas.restore();
    }

    private void scrollToGradation() {
        // Snaps to the nearest tick: 65 px / 12 px = 5.42 rounds to 5, giving value 50 and a
        // distance back at 60 px.
        currentValue = Math.round(currentDistance / unitGap) * valueUnit;
        // Clamping comes after rounding, and the distance is then recomputed from the clamped
        // value so both stay in step.
        currentValue = Math.min(maxValue, Math.max(minValue, currentValue));
        currentDistance = currentValue / valueUnit * unitGap;
        logDebug("scrollToGradation: currentValue=%f, mCurrentDistance=%f", currentValue, currentDistance);
        if (valueListener != null) {
            valueListener.onValueChanged((int) currentValue);
        }
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event feeds the tracker that ACTION_UP reads for the fling speed.
        velocityTracker.addMovement(event);
        logDebug("onTouchEvent: action=%d", action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = x;
                downY = y;
                // A new touch stops a running fling so the drag continues from where it stopped. A
                // tap that stopped one snaps on release.
                flingStopped = !scroller.isFinished();
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final int dx = x - lastX;
                if (!dragging) {
                    final int dy = y - lastY;
                    // A drag starts only once the finger is more than touchSlop from where it went
                    // down and this step is at least as horizontal as vertical; the step that
                    // starts it is applied as well.
                    if (Math.abs(x - downX) > touchSlop && Math.abs(dx) >= Math.abs(dy)) {
                        dragging = true;

                        // Subtracting dx makes the ruler follow the finger: moving right lowers
                        // the distance and so the value.
                        currentDistance -= dx;
                        computeValue();
                    }
                } else {
                    currentDistance -= dx;
                    computeValue();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is in pixels per second, capped at the platform's maximum fling
                    // speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // Retrieve the current X velocity of the view.
                    int xVelocity = (int) velocityTracker.getXVelocity();
                    logDebug("xVelocity %d", xVelocity);
                    if (Math.abs(xVelocity) < minFlingVelocity) {
                        scrollToGradation();
                    } else {
                        // The fling runs in distance space with the x velocity negated, as for
                        // drags, inside the same range and with y fixed at 0.
                        scroller.fling(
                                (int) currentDistance,
                                0,
                                -xVelocity,
                                0,
                                -minRangeDistance,
                                maxRangeDistance,
                                0, 0);
                        invalidate();
                    }
                } else if (flingStopped) {
                    scrollToGradation();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel stops a fling without snapping, so the value can be left between ticks.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        // Consuming every event, DOWN included, keeps the following MOVE and UP events coming to
        // this view.
        return true;
    }


    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The final step snaps instead of copying the position, so a fling that runs to its
            // end stops on a tick.
            if (scroller.getCurrX() == scroller.getFinalX()) {// over
                scrollToGradation();
            } else {
                // Each step moves the distance to the scroller's position, and computeValue's
                // redraw calls this method again for the next step.
                currentDistance = scroller.getCurrX();
                computeValue();
            }
        }
    }

    private int dpToPx(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int spToPx(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private void logDebug(String format, Object... args) {
        String.format(format, args);
    }

    /**
     * API
     */

    public float getValue() {
        // While dragging or flinging this can fall between ticks; after a snap it sits on a tick
        // unless clamped to a bound.
        return currentValue;
    }

    /**
     * 设置参数，会覆盖xml文件中参数
     *
     * @param value         刻度取值
     */
    public void setValue(float value) {
        currentValue = value / valueUnit * valueUnit;
        currentValue = Math.min(maxValue, Math.max(minValue, currentValue));
        // Any running fling is stopped before the distance is recomputed, so computeScroll cannot
        // overwrite the new value.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }

        if (valueListener != null) {
            valueListener.onValueChanged((int) currentValue);
        }

        // Recomputes currentDistance from the new value, so the next drag or snap continues from
        // it.
        updateRangeDistances();
        postInvalidate();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        // A null listener stops callbacks and returns labels to plain numbers; no redraw is
        // requested here.
        valueListener = listener;
    }
}
