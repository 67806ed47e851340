/*
 * Lays out timeline items horizontally, with switchable scrolling and optional alignment of each
 * child to the bottom padding edge. After every layout pass except a pre-layout pass, and after
 * every horizontal scroll, it calls the registered LayoutListener, which gives observers one hook
 * to follow item positions. Predictive item animations are turned off.
 */
package com.fendevan.editorwidget.timeline;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TimelineLayoutManager extends LinearLayoutManager {
    /**
     * This starts as true; setScrollable is package-private, so only code in this package can
     * freeze scrolling.
     */
    private boolean scrollable;
    private boolean bottomAligned;

    public interface LayoutListener {
        void onLayoutChanged();
    }

    /**
     * Gives callers a do-nothing listener where they need a non-null one.
     */
    public static class NoOpLayoutListener implements LayoutListener {
        @Override
        public void onLayoutChanged() {
            // No-op.
        }
    }

    private LayoutListener layoutListener;

    private void notifyLayoutListener() {
        if (layoutListener != null) {
            layoutListener.onLayoutChanged();
        }
    }

    public TimelineLayoutManager(Context context) {
        this(context, false);
    }

    public TimelineLayoutManager(Context context, boolean bottomAligned) {
        super(context, HORIZONTAL, false);
        scrollable = true;
        this.bottomAligned = bottomAligned;
    }

    public void setLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false turns off predictive item animations, which rely on pre-layout passes.
        return false;
    }

    @Override
    public void layoutDecoratedWithMargins(@NonNull View child, int left, int top, int right, int bottom) {
        if (bottomAligned && getOrientation() == HORIZONTAL) {
            // Align the child to the bottom edge of the parent, keeping its height.
            int parentTop = getHeight() - getPaddingBottom();
            int height = bottom - top;
            top = parentTop - height;
            bottom = parentTop;
        }
        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
    }

    @Override
    public boolean canScrollHorizontally() {
        // When scrolling is frozen, this returns false even though the orientation is horizontal,
        // so horizontal scroll requests are not handled.
        return scrollable && super.canScrollHorizontally();
    }

    void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // Do not notify the listener during the pre-layout pass.
        if (!state.isPreLayout()) {
            notifyLayoutListener();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int amountScrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // The listener is called even when nothing moved, for example when a scroll at an end
        // returns 0.
        notifyLayoutListener();
        return amountScrolled;
    }
}
