/*
 * Turns touch streams into pinch-style scale gestures and reports them through
 * OnScaleGestureListener's begin, scale and end callbacks. Each event yields a focus, the average
 * of the active pointers, and a span, twice their mean distance from that focus; the spans kept in
 * currSpan and prevSpan give getScaleFactor its ratio, so it is meant to be read inside the
 * callbacks. A double tap, seen through an internal GestureDetector, or a held stylus button
 * anchors the focus, after which one finger's vertical drag scales instead. onTouchEvent must
 * receive every event of the stream in order, since DOWN, UP and pointer changes reset the tracked
 * state.
 */
package display.transform;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScaleGestureDetector2 {
    private final OnScaleGestureListener listener;
    private float focusX;
    private float focusY;
    private float prevFocusX;
    private float prevFocusY;
    private float currSpanX;
    private float currSpanY;
    private float prevSpanX;
    private float prevSpanY;
    /**
     * Span when the pointer set last changed; a gesture with one pointer begins only once the span
     * moves more than spanSlop away from it.
     */
    private float initialSpan;
    private float currSpan;
    private float prevSpan;
    private long currTime;
    private long prevTime;
    // 0: no anchored scaling, 1: started by a double tap, 2: started by the stylus button
    private int touchMode = 0;
    private boolean inProgress;
    /**
     * Twice the platform touch slop; also the lowest span accepted in anchored mode.
     */
    private int spanSlop;
    /**
     * Lowest span that keeps a multi-finger gesture going; 0 from the short constructor.
     */
    private int minSpan;
    /**
     * True while the primary pointer is above the anchored focus; set in onTouchEvent and read by
     * getScaleFactor.
     */
    private boolean quickScaleSwipeUp;
    private boolean doubleTapEnabled;
    private boolean quickScaleEnabled;
    private final Context context;
    private final Handler handler;
    private GestureDetector gestureDetector;

    public ScaleGestureDetector2(@NonNull Context context, @NonNull OnScaleGestureListener listener) {
        // No handler and a minimum span of 0.
        this(context, listener, null, 0);
    }

    private boolean isTouchModeActive() {
        return this.touchMode != 0;
    }

    public float getScaleFactor() {
        if (this.isTouchModeActive()) {
            // Anchored scaling: the vertical drag direction decides whether the scale grows or shrinks
            boolean scaleUp = this.quickScaleSwipeUp && this.currSpan < this.prevSpan
                    || !this.quickScaleSwipeUp && this.currSpan > this.prevSpan;
            // Example: prevSpan 200 and currSpan 180 give |1 - 0.9| * 0.5 = 0.05, so 1.05 when
            // scaling up and 0.95 when down; halving makes the step half as large as the raw span
            // ratio.
            float spanDiff = Math.abs(1.0F - this.currSpan / this.prevSpan) * 0.5F;
            float scale = 1.0F;
            // At or below spanSlop the ratio is ignored; this also covers prevSpan 0, where the
            // quotient above is not finite.
            if (!(this.prevSpan <= this.spanSlop)) {
                scale = scaleUp ? 1.0F + spanDiff : 1.0F - spanDiff;
            }
            return scale;
        }
        // Plain ratio, e.g. 300 over 200 gives 1.5; 1.0 when there is no previous span yet.
        return this.prevSpan > 0.0F ? this.currSpan / this.prevSpan : 1.0F;
    }

    public boolean isInProgress() {
        return this.inProgress;
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        this.currTime = event.getEventTime();
        int action = event.getActionMasked();
        // Fed first so a double tap detected on this event switches touchMode before focus and
        // span are computed below.
        if (this.doubleTapEnabled) {
            this.gestureDetector.onTouchEvent(event);
        }

        int count = event.getPointerCount();
        // 0x20 is the primary stylus button
        boolean onlyTouchOverlay = (event.getButtonState() & 32) != 0;
        boolean quickScale = this.touchMode == 2 && !onlyTouchOverlay;
        // ACTION_UP, ACTION_CANCEL, or the stylus button being released during stylus-started
        // scaling all end the stream.
        boolean streamComplete = action == 1 || action == 3 || quickScale;
        // A new ACTION_DOWN also clears any leftover gesture, ending it with onScaleEnd if it was
        // running.
        if (action == 0 || streamComplete) {
            if (this.inProgress) {
                this.listener.onScaleEnd(this);
                this.inProgress = false;
                this.initialSpan = 0.0F;
                this.touchMode = 0;
            } else if (this.isTouchModeActive() && streamComplete) {
                this.inProgress = false;
                this.initialSpan = 0.0F;
                this.touchMode = 0;
            }

            if (streamComplete) {
                return true;
            }
        }

        // Holding the stylus button while no gesture runs anchors the focus at the first pointer.
        if (!this.inProgress && this.quickScaleEnabled && !this.isTouchModeActive() && !streamComplete && onlyTouchOverlay) {
            this.focusX = event.getX();
            this.focusY = event.getY();
            this.touchMode = 2;
            this.initialSpan = 0.0F;
        }

        // DOWN, POINTER_DOWN, POINTER_UP and stylus release change the pointer set, so the spans
        // are re-based below instead of being compared across different pointer sets.
        boolean configChange = action == 0 || action == 6 || action == 5 || quickScale;
        boolean pointerUp = action == 6;
        int skipIndex = pointerUp ? event.getActionIndex() : -1;
        // On POINTER_UP the lifting pointer is left out of the sums and the divisor, e.g. three
        // pointers with one lifting are averaged over two.
        int div = pointerUp ? count - 1 : count;

        float focusX;
        float focusY;
        if (this.isTouchModeActive()) {
            focusX = this.focusX;
            focusY = this.focusY;
            // Anchored mode keeps the stored focus and only records whether the primary pointer is
            // above it.
            this.quickScaleSwipeUp = event.getY() < focusY;
        } else {
            float sumX = 0.0F;
            float sumY = 0.0F;
            for (int i = 0; i < count; ++i) {
                if (skipIndex != i) {
                    sumX += event.getX(i);
                    sumY += event.getY(i);
                }
            }
            // Example: pointers at x 100 and 300 give focusX 200.
            focusY = sumY / (float) div;
            focusX = sumX / (float) div;
        }

        float devSumX = 0.0F;
        float devSumY = 0.0F;
        for (int i = 0; i < count; ++i) {
            if (skipIndex != i) {
                devSumX += Math.abs(event.getX(i) - focusX);
                devSumY += Math.abs(event.getY(i) - focusY);
            }
        }

        // Mean absolute offset doubled, so the pair above gives 100 * 2 = 200, their full distance
        // apart.
        float spanX = devSumX / (float) div * 2.0F;
        float spanY = devSumY / (float) div * 2.0F;
        // Anchored mode uses only the vertical span, so a one-finger vertical drag scales;
        // otherwise both axes combine as a diagonal.
        float span = this.isTouchModeActive() ? spanY : (float) Math.hypot(spanX, spanY);
        boolean wasInProgress = this.inProgress;
        this.prevFocusX = focusX;
        this.prevFocusY = focusY;
        // A multi-finger gesture ends when the fingers come closer than minSpan or the pointer set
        // changes; anchored mode ends only in the reset block above.
        if (!this.isTouchModeActive() && this.inProgress && (span < (float) this.minSpan || configChange)) {
            this.listener.onScaleEnd(this);
            this.inProgress = false;
            this.initialSpan = span;
        }

        if (configChange) {
            this.currSpanX = spanX;
            this.prevSpanX = this.currSpanX;
            this.currSpanY = spanY;
            this.prevSpanY = this.currSpanY;
            this.currSpan = span;
            this.prevSpan = this.currSpan;
            this.initialSpan = span;
        }

        // Begins when the span is large enough and either a gesture was just ended by a pointer
        // change (restarting at once), the span has moved past spanSlop from initialSpan, or
        // several pointers are down; onScaleBegin's result decides whether it really starts.
        if (!this.inProgress && span >= (float) (this.isTouchModeActive() ? this.spanSlop : this.minSpan) && (wasInProgress || Math.abs(span - this.initialSpan) > (float) this.spanSlop || count > 1)) {
            this.currSpanX = spanX;
            this.prevSpanX = this.currSpanX;
            this.currSpanY = spanY;
            this.prevSpanY = this.currSpanY;
            this.currSpan = span;
            this.prevSpan = this.currSpan;
            this.prevTime = this.currTime;
            this.inProgress = this.listener.onScaleBegin(this);
        }

        // Only ACTION_MOVE advances the current span.
        if (action == 2) {
            this.currSpanX = spanX;
            this.currSpanY = spanY;
            this.currSpan = span;
            boolean updatePrev = true;
            if (this.inProgress) {
                updatePrev = this.listener.onScale(this);
            }

            // If onScale returns false the previous values stay, so later factors are measured
            // from the last accepted span and small moves accumulate.
            if (updatePrev) {
                this.prevSpanX = this.currSpanX;
                this.prevSpanY = this.currSpanY;
                this.prevSpan = this.currSpan;
                this.prevTime = this.currTime;
            }
        }

        return true;
    }

    public void setDoubleTapEnabled(boolean useDoubleTap) {
        this.doubleTapEnabled = useDoubleTap;
        // The GestureDetector is created once and kept; disabling only stops feeding it events.
        if (this.doubleTapEnabled && this.gestureDetector == null) {
            GestureDetector.SimpleOnGestureListener doubleTapListener = new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    ScaleGestureDetector2.this.focusX = event.getX();
                    ScaleGestureDetector2.this.focusY = event.getY();
                    ScaleGestureDetector2.this.touchMode = 1;
                    return true;
                }
            };
            this.gestureDetector = new GestureDetector(this.context, doubleTapListener, this.handler);
        }
    }

    public void setQuickScaleEnabled(boolean enabled) {
        this.quickScaleEnabled = enabled;
    }

    public ScaleGestureDetector2(@NonNull Context context, @NonNull OnScaleGestureListener listener, @Nullable Handler handler, int minSpan) {
        this.context = context;
        this.listener = listener;
        this.spanSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        this.minSpan = minSpan;
        this.handler = handler;
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // Double-tap scaling turns on only for apps targeting above API 18 and stylus quick scale
        // only above API 22; either can be changed later through the setters.
        if (targetSdkVersion > 18) {
            this.setDoubleTapEnabled(true);
        }

        if (targetSdkVersion > 22) {
            this.setQuickScaleEnabled(true);
        }

    }

    public interface OnScaleGestureListener {
        /**
         * Returning false leaves the previous span in place, so the next factor is relative to it.
         */
        boolean onScale(@NonNull ScaleGestureDetector2 detector);

        /**
         * Returning false keeps the detector idle; the begin check repeats on later events.
         */
        boolean onScaleBegin(@NonNull ScaleGestureDetector2 detector);

        void onScaleEnd(@NonNull ScaleGestureDetector2 detector);
    }

    public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
        public SimpleOnScaleGestureListener() {
        }

        @Override
        public boolean onScale(@NonNull ScaleGestureDetector2 scaleGestureDetector) {
            // Always false, so getScaleFactor reports the change since the last begin or pointer
            // change.
            return false;
        }

        @Override
        public boolean onScaleBegin(@NonNull ScaleGestureDetector2 scaleGestureDetector) {
            return true;
        }

        @Override
        public void onScaleEnd(@NonNull ScaleGestureDetector2 scaleGestureDetector) {
        }
    }
}
