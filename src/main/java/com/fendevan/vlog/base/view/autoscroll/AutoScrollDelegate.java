/*
 * Drives edge auto-scrolling: the owning view reports each touch x to updateEdgeScroll, which
 * starts, retunes or stops scrolling depending on whether x lies in an edge zone. Each draw pass,
 * the owner's computeScroll calls updateScroll, which turns the stored speed and the time since
 * the last frame into a pixel step for the callback. The scrolling flag, speed and lastUpdateTime
 * are the state shared between the two paths.
 */
package com.fendevan.vlog.base.view.autoscroll;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

//automatically scroll the AutoScrollCallback according to the given touch window
public class AutoScrollDelegate {
    private final AutoScrollCallback callback;
    private final View view;
    private int leftZone, zoneWidth;
    private float speed;
    /**
     * A value of -1 means there is no timing baseline, so updateScroll does nothing until
     * startScroll stamps a real time.
     */
    private long lastUpdateTime = -1;
    private boolean scrolling = false;

    public AutoScrollDelegate(@NonNull AutoScrollCallback callback, @NonNull View view) {
        this.callback = callback;
        this.view = view;
    }

    public interface AutoScrollCallback {
        boolean canScrollRight();
        boolean canScrollLeft();
        int convertToScrollDistance(float speed); //scrollBy(x, 0)
        float adjustSpeed(float speedRatio);
        void performScrollBy(int x, int y);
    }

    private void setSpeed(float speed) {
        this.speed = speed;
    }

    private void startScroll() {
        scrolling = true;
        lastUpdateTime = SystemClock.uptimeMillis();
        // The redraw leads to a computeScroll call in the owning view, where updateScroll runs;
        // each scrollBy that moves the view invalidates it again, which brings the next frame.
        view.postInvalidate();
    }

    public void updateScroll() {
        if (scrolling && lastUpdateTime > 0) {
            long currentTimeMillis = SystemClock.uptimeMillis();
            // Speed is per second: at speed 300 with 16 ms elapsed, distance is 300 * 16 / 1000 =
            // 4.8, which the callback rounds into whole pixels.
            float distance = speed * (currentTimeMillis - lastUpdateTime) / 1000f;
            int pixels = callback.convertToScrollDistance(distance);
            callback.performScrollBy(pixels, 0);
            lastUpdateTime = currentTimeMillis;
        }
    }

    public final boolean isScrolling() {
        return scrolling;
    }

    public void updateEdgeScroll(float position) {
        int viewWidth = view.getWidth();
        boolean startScroll = callback.canScrollLeft() && (position < leftZone);
        boolean endScroll = callback.canScrollRight() && (position > (viewWidth - zoneWidth));
        if (startScroll || endScroll) {
            if (!isScrolling()) {
                startScroll();
            }
            float currentZone;
            if (position < leftZone) {
                currentZone = position - leftZone;
            } else {
                currentZone = position - (viewWidth - zoneWidth);
            }
            // With viewWidth 1000, leftZone 100 and zoneWidth 100, position 20 gives (20 - 100) /
            // 100 = -0.8, a leftward ratio, and position 950 gives (950 - 900) / 100 = 0.5; the
            // magnitude grows toward the outer edge.
            float speedRatio = currentZone / zoneWidth;
            setSpeed(callback.adjustSpeed(speedRatio) * 1.2f);
        } else {
            if (isScrolling()) {
                stopScroll();
            }
        }
    }

    /**
     * Both values are pixels: leftZone is where the left zone ends, measured from the left edge,
     * and zoneWidth is the right zone's width from the right edge, also used to scale the speed
     * ratio.
     */
    public void setZones(int leftZone, int zoneWidth) {
        this.leftZone = leftZone;
        this.zoneWidth = zoneWidth;
    }

    /**
     * After this, updateScroll does nothing until updateEdgeScroll sees a position inside a zone
     * again.
     */
    public void stopScroll() {
        scrolling = false;
        lastUpdateTime = -1;
    }
}
