/*
 * Auto-scrolling RecyclerView whose direction checks and speed-to-pixel conversion come from an
 * optional ViewportHost set after construction. Speed shaping and scrolling are inherited from
 * BaseAutoScrollRecyclerView.
 */
package com.fendevan.vlog.base.view.autoscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import ui.viewport.ViewportHost;

public class AutoScrollRecyclerViewWithCallback extends BaseAutoScrollRecyclerView {

    private ViewportHost autoScrollCallback;

    public void setAutoScrollCallback(ViewportHost autoScrollCallback) {
        this.autoScrollCallback = autoScrollCallback;
    }

    public AutoScrollRecyclerViewWithCallback(Context context) {
        super(context);
    }

    public AutoScrollRecyclerViewWithCallback(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollRecyclerViewWithCallback(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollRight() {
        // Until setAutoScrollCallback supplies a host, both directions report false, so
        // updateEdgeScroll never starts scrolling.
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
            // Without a host this returns 0, so updateScroll moves nothing.
            return autoScrollCallback.toPixels(speed);
        }
        return 0;
    }
}
