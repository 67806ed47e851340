/*
 * Horizontal ruler for picking a value between minValue and maxValue, where the value under the
 * fixed center line is currentValue. Drags and flings pass through a GestureDetector into
 * applyScrollDelta, which converts pixels to value units with pixelsPerValue, snaps values near
 * zero to zero, clamps, and notifies the listener with fromScroll true; setRange and
 * setCurrentValue notify with fromScroll false. onDraw draws only the ticks that fit around the
 * current value, making those at multiples of stepValue longer and adding a dot at zero. It then
 * draws the center indicator and gradient fades over both edges, which the layout listener sizes.
 */
package com.fendevan.editorwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

public class PositiveNegativeRulerView extends View {

    public interface OnRulerValueChangeListener {
        void onValueChanged(float value, boolean fromScroll);
    }

    /**
     * Values that are multiples of this get the long, thicker tick.
     */
    private int stepValue;
    private int selectedLineColor;
    private int maxValue;
    private int minValue;
    /**
     * Value units between neighbouring ticks; each such gap is lineInterval pixels wide on screen.
     */
    private int perCellValue;
    private int normalLineColor;
    private int stepLineColor;
    private float currentValue = 0;

    private float lineWidth;
    private float stepLineWidth;
    private float lineInterval;
    private float pixelsPerValue = 1f;

    private Paint fillPaint;
    private Paint linePaint;

    private LinearGradient positiveGradient;
    private LinearGradient negativeGradient;
    private RectF leftRect;
    private RectF rightRect;

    /**
     * Width in pixels of each faded edge strip, 60 dp.
     */
    private final float edgeWidth;

    private DecelerateInterpolator interpolator;
    private GestureDetector gestureDetector;
    private ValueAnimator animator;
    private OnRulerValueChangeListener valueListener;
    private int gradientColor;

    public PositiveNegativeRulerView(Context context) {
        this(context, null);
    }

    public PositiveNegativeRulerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositiveNegativeRulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        stepValue = 25;
        selectedLineColor = 0xFFFFCC09;
        maxValue = 100;
        minValue = -100;
        perCellValue = 5;
        normalLineColor = 0xFFFFFFFF;
        stepLineColor = 0xFFFFFFFF;

        Resources resources = getResources();

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
        lineInterval = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
        edgeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, displayMetrics);
        gradientColor = resources.getColor(R.color.color_gradient);

        leftRect = new RectF();
        rightRect = new RectF();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PositiveNegativeRulerView, defStyleAttr, defStyleAttr);
        if (typedArray != null) {
            maxValue = typedArray.getInt(R.styleable.PositiveNegativeRulerView_ruler_max, maxValue);
            minValue = typedArray.getInt(R.styleable.PositiveNegativeRulerView_ruler_min, minValue);
            stepValue = typedArray.getInt(R.styleable.PositiveNegativeRulerView_ruler_step, stepValue);
            perCellValue = typedArray.getInt(R.styleable.PositiveNegativeRulerView_ruler_per, perCellValue);
            lineWidth = typedArray.getDimension(R.styleable.PositiveNegativeRulerView_ruler_lineWidth, lineWidth);
            // When this attribute is absent, the step tick is twice as wide as a normal tick.
            stepLineWidth = typedArray.getDimension(R.styleable.PositiveNegativeRulerView_ruler_stepLineWidth, lineWidth * 2);
            lineInterval = typedArray.getDimension(R.styleable.PositiveNegativeRulerView_ruler_line_interval, lineInterval);
            normalLineColor = typedArray.getColor(R.styleable.PositiveNegativeRulerView_ruler_normal_LineColor, normalLineColor);
            stepLineColor = typedArray.getColor(R.styleable.PositiveNegativeRulerView_ruler_step_LineColor, stepLineColor);
            selectedLineColor = typedArray.getColor(R.styleable.PositiveNegativeRulerView_ruler_selected_LineColor, selectedLineColor);
            gradientColor = typedArray.getColor(R.styleable.PositiveNegativeRulerView_ruler_gradientColor, gradientColor);
            typedArray.recycle();
        }

        // Computed from the attribute values and again by setLineMargin and setPerCellValue, e.g. a
        // 6 px interval with 5 per cell gives 1.2 px per unit.
        pixelsPerValue = lineInterval / perCellValue;

        fillPaint = new Paint();
        fillPaint.setColor(0xFF000000);
        fillPaint.setStrokeWidth(lineWidth);

        linePaint = new Paint();
        linePaint.setColor(stepLineColor);
        linePaint.setStrokeWidth(stepLineWidth);

        interpolator = new DecelerateInterpolator();

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Animates from a delta proportional to the fling speed down to 0, and applies
                // each frame's value as another scroll step, so the ruler moves by a shrinking
                // amount per frame. Velocity is negated so that a leftward fling raises the value,
                // as a leftward drag does. E.g. -2000 px/s starts at a delta of 20 px and lasts
                // 200 ms.
                animator = ValueAnimator.ofFloat(-velocityX * 0.01f, 0);
                animator.setInterpolator(interpolator);
                animator.setDuration(Math.abs(Math.round(velocityX / 10f)));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        applyScrollDelta(value);
                    }
                });
                animator.start();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the value.
                applyScrollDelta(distanceX);
                return true;
            }
        });

        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(
                    View v,
                    int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom
            ) {
                // Both edge strips cover the full height; the right strip starts edgeWidth from
                // the right edge, in the view's own coordinates.
                leftRect.set(0, 0, edgeWidth, bottom - top);
                rightRect.set(right - left - edgeWidth, 0, right - left, bottom - top);

                // The left strip fades from gradientColor at the edge to transparent toward the
                // middle, and the right strip mirrors it.
                positiveGradient = new LinearGradient(
                        0, 0,
                        edgeWidth, 0,
                        gradientColor, 0,
                        Shader.TileMode.CLAMP
                );
                negativeGradient = new LinearGradient(
                        right - left - edgeWidth, 0,
                        right - left, 0,
                        0, gradientColor,
                        Shader.TileMode.CLAMP
                );
            }
        });
    }

    private void applyScrollDelta(float value) {
        // Converts pixels to value units; e.g. 6 px at 1.2 px per unit adds 5.
        float v = currentValue + value / pixelsPerValue;

        // Snap to zero near the origin
        if (v < 0.6f && v > -0.6f) {
            // A drag that starts at 0 and moves less than 0.6 units, such as 0.5 px at 1.2 px per
            // unit, stays at 0.
            v = 0f;
        }

        v = Math.min(v, maxValue);
        v = Math.max(v, minValue);

        // The listener fires only on a real change, so pushing against a limit does not repeat
        // notifications; the redraw below runs either way.
        if (v != currentValue) {
            currentValue = v;
            if (valueListener != null) {
                valueListener.onValueChanged(v, true);
            }
        }

        invalidate();
    }

    /**
     * Sets both limits and a clamped current value in one call and always notifies with fromScroll
     * false; e.g. range -50 to 50 with a default of 80 yields 50.
     */
    public void setRange(int min, int max, int defaultValue) {
        maxValue = max;
        minValue = min;
        defaultValue = Math.min(defaultValue, maxValue);
        defaultValue = Math.max(defaultValue, minValue);
        currentValue = defaultValue;
        if (valueListener != null) {
            valueListener.onValueChanged(defaultValue, false);
        }

        invalidate();
    }

    /**
     * Clamps against the current limits and notifies even when the value is unchanged.
     */
    public void setCurrentValue(int currentValue) {
        currentValue = Math.min(currentValue, maxValue);
        currentValue = Math.max(currentValue, minValue);
        this.currentValue = currentValue;

        if (valueListener != null) {
            valueListener.onValueChanged(currentValue, false);
        }

        invalidate();
    }

    public void setLineMargin(int margin) {
        lineInterval = margin;
        // Spacing changes also update pixelsPerValue, so each gap still stands for perCellValue
        // units.
        pixelsPerValue = lineInterval / perCellValue;
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /**
     * currentValue is not re-clamped here; applyScrollDelta clamps it on the next drag.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setMinValue(int minimum) {
        minValue = minimum;
        invalidate();
    }

    public void setNormalLineColor(int normalLineColor) {
        this.normalLineColor = normalLineColor;
        invalidate();
    }

    public void setOnValueChangeListener(OnRulerValueChangeListener valueListener) {
        this.valueListener = valueListener;
    }

    public void setPerCellValue(int perCellValue) {
        this.perCellValue = perCellValue;
        pixelsPerValue = lineInterval / perCellValue;
        invalidate();
    }

    public void setStepLineColor(int stepLineColor) {
        this.stepLineColor = stepLineColor;
        invalidate();
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // A new touch stops any running fling so the finger takes over immediately.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        gestureDetector.onTouchEvent(event);
        // Consumes every event so the detector receives the whole gesture, including the down
        // event that it needs.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        // Nothing is drawn for an empty or inverted range, or before the view is measured.
        if (maxValue <= minValue || width <= 0) {
            return;
        }

        float centerOffset = width * .5f;

        // Value range visible on each side of the center; e.g. width 300, 1.2 px per unit and
        // value 10 cover 125 units per side, so start is max(-100, -115) = -100 and end is
        // min(100, 136) = 100.
        int startValue = Math.max(minValue, (int) (currentValue - centerOffset / pixelsPerValue));
        int endValue = Math.min(maxValue, Math.round(currentValue + .5f + centerOffset / pixelsPerValue));

        // Rounds both ends to multiples of perCellValue so ticks fall on whole cells; integer
        // division truncates toward zero, e.g. -23 with 5 per cell becomes -20.
        startValue = startValue / perCellValue * perCellValue;
        endValue = endValue / perCellValue * perCellValue;
        for (int i = startValue; i <= endValue; i = i + perCellValue) {
            // x position of tick i, found from its distance to currentValue in pixels and shifted
            // to the center; e.g. i 20, value 10, 1.2 px per unit and center 150 give 162.
            float value = (i - currentValue) * pixelsPerValue + centerOffset;
            if (i % stepValue == 0) {
                linePaint.setStrokeWidth(stepLineWidth);
                linePaint.setColor(stepLineColor);
                canvas.drawLine(value, 20, value, getHeight() - 40, linePaint);
            } else {
                linePaint.setStrokeWidth(lineWidth);
                linePaint.setColor(normalLineColor);
                canvas.drawLine(value, 40, value, getHeight() - 60, linePaint);
            }

            // Marks zero with a dot below its tick, drawn with that tick's paint settings.
            if (i == 0) {
                canvas.drawCircle(value, getHeight() - 20, 8, linePaint);
            }

        }

        linePaint.setStrokeWidth(stepLineWidth);
        linePaint.setColor(selectedLineColor);
        // Center indicator spans the full height in the selected color, drawn after the ticks so
        // it stays on top of them.
        canvas.drawLine(width / 2, 0, width / 2, getHeight(), linePaint);

        // Edge fades are drawn last so they cover the ticks near both ends.
        fillPaint.setShader(positiveGradient);
        canvas.drawRect(leftRect, fillPaint);

        fillPaint.setShader(negativeGradient);
        canvas.drawRect(rightRect, fillPaint);
    }
}
