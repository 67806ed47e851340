package grid;

import android.content.Context;

/** Column counts of the picker grids. */
public final class GridUtils {
    private GridUtils() {
    }

    /** As many columns of about expectedSizePx as the screen width holds, at least one. */
    public static int calculateSpanCount(Context context, int expectedSizePx) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, Math.round(screenWidth / (float) expectedSizePx));
    }
}
