/*
 * Works out which way a list is being scrolled by comparing each update with the previous one:
 * first the index of the first visible item, then, if that index is the same, the top offset of
 * the first child. It reports to the single listener only when the direction changes. The previous
 * index and offset are kept between calls, so updates must arrive in scroll order.
 */
package com.fendevan.videoplayer.list.visibility.scroll;

import android.view.View;

import ui.layoutinfo.ListLayout;

public class ScrollDirectionDetector {

    public enum ScrollDirection {
        UP, DOWN
    }

    public interface ScrollDirectionListener {
        void onDirectionChanged(ScrollDirection newDirection);
    }

    private int lastTop;
    private int lastPosition;
    /**
     * Null until the first movement, so the first movement in either direction is always reported.
     */
    private ScrollDirection direction;
    private final ScrollDirectionListener listener;

    public ScrollDirectionDetector(ScrollDirectionListener listener) {
        this.direction = null;
        this.listener = listener;
    }

    private void dispatchUp() {
        if (direction != ScrollDirection.UP) {
            direction = ScrollDirection.UP;
            listener.onDirectionChanged(ScrollDirection.UP);
        }
    }

    private void dispatchDown() {
        if (direction != ScrollDirection.DOWN) {
            direction = ScrollDirection.DOWN;
            listener.onDirectionChanged(ScrollDirection.DOWN);
        }
    }

    public void updateDirection(ListLayout layoutHelper, int listViewFirstVisibleItem) {
        View topChild = layoutHelper.getChildAt(0);
        // With no children, the offset counts as 0.
        int top = topChild != null ? topChild.getTop() : 0;

        int lastTop = this.lastTop;
        int lastPosition = this.lastPosition;
        // For the same first item, a larger top means the content moved down, which is an upward
        // scroll. For example, a top going from 4 to 10 reports UP, while equal tops report
        // nothing.
        if (listViewFirstVisibleItem == lastPosition) {
            if (top > lastTop) {
                dispatchUp();
            } else if (top < lastTop) {
                dispatchDown();
            }
        } else if (listViewFirstVisibleItem < lastPosition) {
            dispatchUp();
        } else {
            dispatchDown();
        }
        this.lastTop = top;
        this.lastPosition = listViewFirstVisibleItem;
    }
}
