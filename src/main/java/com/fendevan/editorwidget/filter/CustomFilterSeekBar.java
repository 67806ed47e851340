/*
 * Vertical slider drawn as a faint line down the view's centre with a thumb, holding a value from
 * -1 at the bottom to 1 at the top, with 0 at the middle. Vertical drags, passed through a gesture
 * detector from onTouchEvent, change the value and repaint. Each change goes to a
 * SeekBar.OnSeekBarChangeListener as progress value*100, with a null SeekBar. Touch down, and up
 * or cancel, are reported as the start and stop of tracking. Track bounds come from onSizeChanged,
 * so drags need the view laid out first.
 */
package com.fendevan.editorwidget.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import app.permission.DeviceUtils;

public class CustomFilterSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int trackColor = 0x19FFFFFF;
    private final int thumbColor = 0xFFFFFFFD;
    private final int highlightColor = 0xFFFFCC09;
    private final float thumbRadius = DeviceUtils.dpToPx(this.getContext(), 7);
    private final float strokeWidth = DeviceUtils.dpToPx(this.getContext(), 1);
    private final GestureDetectorCompat gestureDetector;

    private float trackStart;
    /**
     * Holds the bottom y of the track, not its length. The usable span is trackLength -
     * trackStart, which is the height minus two thumb radii.
     */
    private float trackLength;

    private float value;

    private SeekBar.OnSeekBarChangeListener listener;


    public CustomFilterSeekBar(Context context) {
        this(context, null);
    }

    public CustomFilterSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFilterSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        gestureDetector = new GestureDetectorCompat(context,
            new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down event lets the detector go on to deliver scroll events.
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // vertical scroll distance to value change
                    float k = (float) ((distanceY / (trackLength - trackStart))) * 2;

                    float _value = value + k;

                    _value = Math.max(-1f, Math.min(1f, _value));

                    // Moves under 0.01, including any drag at a clamped end, leave value untouched
                    // and send no callback.
                    if (Math.abs(_value - value) < 0.01f) {
                        return false;
                    }
                    value = _value;

                    postInvalidate();
                    if (listener != null) {
                        // The cast truncates toward zero, so 0.257 reports 25 and -0.257 reports
                        // -25.
                        listener.onProgressChanged(null, (int) (value * 100), true);
                    }
                    return true;
                }
            });
    }


    public void reset() {
        // Listeners hear about a reset only when it actually changes the value.
        if (value != 0f) {
            value = 0f;

            postInvalidate();
            if (listener != null) {
                listener.onProgressChanged(null, 0, true);
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float valueY;
        float trackCenter;
        float trackCenterY;

        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(width / 2f, 0, width / 2f, getHeight(), paint);

        // Maps 1 to trackStart, -1 to trackLength and 0 to the middle. With height 214 and radius
        // 7 the span is 200, so 0.5 gives y = 57.
        valueY = (1 - value) * ((trackLength - trackStart) / 2f) + trackStart;
        trackCenter = trackStart + (trackLength - trackStart) / 2f;
        trackCenterY = trackCenter;

        // At the centre the thumb is drawn in thumbColor with no highlighted segment; otherwise a
        // highlight runs from the centre to the thumb.
        boolean middle = Math.abs(valueY - trackCenterY) < 0.01;

        if (!middle) {
            paint.setColor(highlightColor);
            canvas.drawLine(width / 2f, trackCenterY, width / 2f, valueY, paint);
        }

        paint.setColor(middle ? thumbColor : highlightColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2f, valueY, thumbRadius, paint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insetting by the thumb radius keeps the thumb fully visible at both ends.
        trackStart = thumbRadius;
        trackLength = h - trackStart;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;

        int action = event.getActionMasked();
        // Start and stop are reported before the detector sees the event, so tracking begins
        // before the first progress change.
        if (action == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onStartTrackingTouch(null);
            }

        } else if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) {
            if (listener != null) {
                listener.onStopTrackingTouch(null);
            }

        }

        result = gestureDetector.onTouchEvent(event);

        return result;
    }


    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }


    public void setValue(float value) {
        // Unlike dragging, this neither clamps nor skips an unchanged value, and it reports
        // fromUser as true.
        this.value = value;

        postInvalidate();
        if (listener != null) {
            listener.onProgressChanged(null, (int) (this.value * 100), true);
        }
    }


}
