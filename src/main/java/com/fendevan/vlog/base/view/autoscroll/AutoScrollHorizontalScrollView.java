/*
 * HorizontalScrollView that serves as its own auto-scroll callback. Scroll permission and the
 * speed-to-pixel conversion come from an optional ViewportHost, while adjustSpeed shapes the speed
 * from pxPerSecond. computeScroll advances the delegate on each draw pass, and touch positions
 * reach it through getAutoScrollViewDelegate. Without a host neither direction is allowed, so no
 * scroll starts.
 */
package com.fendevan.vlog.base.view.autoscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import ui.viewport.ViewportHost;

public class AutoScrollHorizontalScrollView extends HorizontalScrollView implements AutoScrollDelegate.AutoScrollCallback {

    private final AutoScrollDelegate autoScrollViewDelegate;
    private ViewportHost autoScrollCallback;
    private float pxPerSecond = 1f;

    public AutoScrollHorizontalScrollView(Context context) {
        super(context);
        autoScrollViewDelegate = new AutoScrollDelegate(this, this);
    }

    public AutoScrollHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoScrollViewDelegate = new AutoScrollDelegate(this, this);
    }

    public AutoScrollHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        autoScrollViewDelegate = new AutoScrollDelegate(this, this);
    }

    public void setVisibleWidth(int visibleWidth){
    }

    @Override
    public boolean canScrollRight() {
        // Permission to scroll right is the host's isEnabled answer, and permission to scroll left
        // is its isVisible answer.
        if (autoScrollCallback != null) {
            return autoScrollCallback.isEnabled();
        }
        return false;
    }

    @Override
    public boolean canScrollLeft() {
        if (autoScrollCallback != null) {
            return autoScrollCallback.isVisible();
        }
        return false;
    }

    @Override
    public int convertToScrollDistance(float speed) {
        if (autoScrollCallback != null) {
            return autoScrollCallback.toPixels(speed);
        }
        // Without a host every step is 0 pixels, so frames scroll nothing.
        return 0;
    }

    @Override
    public float adjustSpeed(float speed) {
        // Scales the ratio by pxPerSecond * 10 with a magnitude of at least 100: at pxPerSecond 1,
        // a ratio of 0.5 gives 5, which is raised to 100; at pxPerSecond 50 it gives 250. Negative
        // ratios mirror this with -100, and 0 stays 0.
        return speed > 0f ? Math.max(pxPerSecond * speed * 10, 100):
                speed < 0f? Math.min(pxPerSecond * speed * 10, -100): 0;
    }

    @Override
    public void performScrollBy(int scrollX, int scrollY) {
        scrollBy(scrollX, scrollY);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each draw pass runs this, and it is what advances the auto-scroll from one frame to the
        // next.
        autoScrollViewDelegate.updateScroll();
    }

    public AutoScrollDelegate getAutoScrollViewDelegate() {
        return autoScrollViewDelegate;
    }

    public void setAutoScrollCallback(ViewportHost autoScrollCallback) {
        this.autoScrollCallback = autoScrollCallback;
    }

    public void setPxPerSecond(float pxPerSecond) {
        this.pxPerSecond = pxPerSecond;
    }
}
