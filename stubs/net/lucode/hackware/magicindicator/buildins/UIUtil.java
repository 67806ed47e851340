// Stand-in for MagicIndicator (hackware1993), which no registry serves. Written from the project's callers.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Size helpers of the indicator library. */
public final class UIUtil {
    private UIUtil() {
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
