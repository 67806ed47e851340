/*
 * Scrolls a host view on its own while a drag stays near either edge. onDrag checks the pointer x
 * against the start and end padding zones, starts or stops scrolling and sets a speed from the
 * host's curve. advance then turns elapsed time times that speed into a scroll step that the host
 * applies. The host decides whether each direction can scroll and how speed and distance map to
 * pixels.
 */
package com.fendevan.vlog.base.view.autoscroll;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

public class AutoScrollViewDelegate {

    /**
     * Holds -1 while idle; advance does nothing until startScroll sets a real time.
     */
    private long lastFrameTime = -1;
    private boolean scrolling = false;

    private float speed; // Current speed in pixel/second

    private final AutoScrollHost host;
    private final View view;

    private int startPadding;
    private int endPadding;

    public AutoScrollViewDelegate(@NonNull AutoScrollHost host, @NonNull View view) {
        this.host = host;
        this.view = view;
    }

    private void setSpeed(float speed) {
        this.speed = speed;
    }

    private void startScroll() {
        scrolling = true;
        lastFrameTime = SystemClock.uptimeMillis();
        // Requests a redraw so that per-frame advance calls begin.
        view.postInvalidate();
    }

    /* Moves the views if necessary */
    public void advance() {
        if (!scrolling || lastFrameTime <= 0) {
            return;
        }
        final long nowTime = SystemClock.uptimeMillis();
        // Holds a distance in pixels: speed × elapsed ms / 1000, e.g. 600 px/s over 16 ms gives
        // 9.6.
        final float deltaSeconds = speed * (nowTime - lastFrameTime) / 1000f;
        final int deltaContent = host.computeScrollDelta(deltaSeconds);
        host.scrollContentBy(deltaContent, 0);
        // Updated after scrolling so the next frame measures only its own interval.
        lastFrameTime = nowTime;
    }

    public final boolean isScrolling() {
        return scrolling;
    }

    /**
     * @param x horizontal position within the view
     */
    public void onDrag(float x) {
        // Each edge zone counts only when the host can still scroll that way, so a drag at an
        // exhausted edge stops scrolling.
        boolean leftOverScroll = host.canScrollBackward() && x < startPadding;
        boolean rightOverScroll = host.canScrollForward() && x > view.getWidth() - endPadding;
        boolean hasOverScroll = leftOverScroll || rightOverScroll;
        if (!hasOverScroll) {
            if (isScrolling()) {
                stopScroll();
            }
        } else {
            if (!isScrolling()) {
                startScroll();
            }

            // Calculate how close to the edge the user is, relative to the end padding;
            // negative near the start edge, positive near the end edge
            float overscroll;
            // E.g. startPadding 40, endPadding 80: x = 20 gives (20−40)/80 = −0.25; width 1000 and
            // x = 960 gives (960−920)/80 = 0.5. Both sides divide by endPadding.
            if (x < startPadding) {
                overscroll = (x - startPadding) / (float) endPadding;
            } else {
                overscroll = (x - (view.getWidth() - endPadding)) / (float) endPadding;
            }

            // Sets the speed relative to how close to the edge the user is
            float computeScrollSpeed = host.computeScrollSpeed(overscroll);
            // The host's speed is scaled up by 1.2 before use.
            setSpeed(computeScrollSpeed * 1.2f);
        }
    }

    public void setPadding(int startPadding, int endPadding) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
    }


    public interface AutoScrollHost {

        void scrollContentBy(int dx, int dy);

        boolean canScrollForward();

        boolean canScrollBackward();

        int computeScrollDelta(float speed);

        float computeScrollSpeed(float overscroll);
    }

    /**
     * Resetting lastFrameTime makes advance a no-op until the next startScroll.
     */
    public void stopScroll() {
        scrolling = false;
        lastFrameTime = -1;
    }
}
