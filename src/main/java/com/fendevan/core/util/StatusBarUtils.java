package com.fendevan.core.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Status bar measurements that StatusBarSizeView sizes itself to.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * The system's status bar height in pixels, or 0 when the platform does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
