/*
 * Converts a view's on-screen clipping into an integer visibility percentage from 0 to 100.
 */
package ui.visibility;

import android.graphics.Rect;
import android.view.View;

import ui.items.ItemInfo;

public class VisibilityCalculator {

    /**
     * calculate visible percent of {@param itemView}
     *
     * @param itemView target itemView
     * @return the visiable percent of {@param itemView}
     */
    public static int visiblePercent(final View itemView, ItemInfo item) {
        Rect rect = new Rect();

        // A null, non-VISIBLE or zero-height view scores 0 before any rect is read.
        int height = (itemView != null && itemView.getVisibility() == View.VISIBLE) ? itemView.getHeight() : 0;
        if (height == 0) return 0;

        final boolean rectVisible = itemView.getLocalVisibleRect(rect);
        if (!rectVisible) return 0;

        int visibilePercent;
        // Top clipping is checked first: height 200 with rect.top 50 gives 150 * 100 / 200 = 75.
        // Otherwise a bottom edge of 140 gives 70. Integer division truncates.
        if (isTopClipped(rect)) {
            visibilePercent = (height - rect.top) * 100 / height;
        } else if (isBottomVisible(rect, height)) {
            visibilePercent = rect.bottom * 100 / height;
        } else {
            visibilePercent = 100;
        }

        // 没有item时，完全可见也不算作100
        if (item == null) {
            // Capped at 99, so a fully shown view without item info never ties a real item at 100.
            if (visibilePercent == 100) {
                visibilePercent -= 1;
            }
        }
        return visibilePercent;
    }

    private static boolean isBottomVisible(Rect rect, int height) {
        return rect.bottom > 0 && rect.bottom < height;
    }

    private static boolean isTopClipped(Rect rect) {
        return rect.top > 0;
    }
}
