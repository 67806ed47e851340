/*
 * Stand-in for GSYVideoPlayer's CommonUtil (com.shuyu), which no registry serves. Own code, written
 * from its callers: hides the navigation bar of a full-screen player's window.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.view.View;

public class CommonUtil {
    public static void hideNavKey(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
