/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu), which no registry serves. Own code,
 * written from its callers: the fullscreen button turns the player's screen between landscape and
 * portrait.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

public class OrientationUtils {
    private final Activity activity;

    public OrientationUtils(Activity activity, View player) {
        this.activity = activity;
    }

    public void resolveByClick() {
        activity.setRequestedOrientation(
                activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void releaseListener() {
    }
}
