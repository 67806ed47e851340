/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu), which no registry serves. Own code,
 * written from its callers: the fullscreen button turns the player's screen between landscape and
 * portrait, and leaving full screen turns it back to portrait. The device's own rotation is not
 * followed (the stand-in has no sensor listener), so enabling it changes nothing.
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

    public void setEnable(boolean enable) {
    }

    public void backToProtVideo() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
