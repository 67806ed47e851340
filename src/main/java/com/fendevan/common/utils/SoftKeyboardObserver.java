/*
 * Detects the soft keyboard opening and closing by watching the visible height of an activity's
 * window. The constructor registers a global layout listener on the decor view. On each layout the
 * listener compares the visible display frame height with the last recorded height and reports any
 * change larger than a quarter of the screen to the listener set by setListener. Only release
 * removes the layout listener.
 */
package com.fendevan.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.core.MediaApplication;
import app.permission.DeviceUtils;
import logging.Logger;

public class SoftKeyboardObserver {
    private final String activityName;

    private View decorView;
    private final int keyboardThreshold;

    public interface SoftKeyboardListener {
        void onKeyboardClose(int keyboardHeight);

        void onKeyboardOpen(int keyboardHeight);
    }

    private SoftKeyboardListener listener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Last height recorded as a keyboard state, where 0 means there is no baseline yet. Changes
     * within the threshold leave it unchanged, so small changes are still measured against the
     * last open or closed height.
     */
    int lastVisibleHeight;

    public SoftKeyboardObserver(Activity activity) {
        activityName = activity.getClass().getSimpleName();
        decorView = activity.getWindow().getDecorView();
        // A change of more than a quarter of the screen height counts as the keyboard opening or closing
        keyboardThreshold = DeviceUtils.getScreenHeight(activity.getApplicationContext()) / 4;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // release() removes this layout listener and clears decorView; the else branch covers
                // a layout that still arrives after that.
                if (decorView != null) {
                    Rect r = new Rect();
                    decorView.getWindowVisibleDisplayFrame(r);
                    int visibleHeight = r.height();
                    Logger.d("onGlobalLayout, visibleHeight: %1$d, rootViewVisibleHeight: %2$d", visibleHeight,
                            lastVisibleHeight);
                    // The first layout only records the baseline and reports nothing.
                    if (lastVisibleHeight == 0) {
                        lastVisibleHeight = visibleHeight;
                        return;
                    }
                    if (lastVisibleHeight == visibleHeight) {
                        return;
                    }
                    // Worked example: a screen height of 2000 gives a threshold of 500. A visible
                    // height going from 1900 to 1100 drops by 800, so onKeyboardOpen(800) is
                    // called and 1100 becomes the baseline for the later close.
                    if (lastVisibleHeight - visibleHeight > keyboardThreshold) {
                        if (listener != null) {
                            listener.onKeyboardOpen(lastVisibleHeight - visibleHeight);
                        }
                        lastVisibleHeight = visibleHeight;
                        return;
                    }
                    if (visibleHeight - lastVisibleHeight > keyboardThreshold) {
                        if (listener != null) {
                            listener.onKeyboardClose(visibleHeight - lastVisibleHeight);
                        }
                        lastVisibleHeight = visibleHeight;
                        return;
                    }
                } else {
                    MediaApplication.getInstance2().getAppModule().logEvent("NullIssue", "SoftKeyboardRootView", " RootView为空的Activity " + activityName);
                }
            }
        };
        // The layout listener stays registered until release removes it.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The listener is cleared first so no further callbacks reach it. A second call skips the
     * removal because decorView is already null.
     */
    public void release() {
        listener = null;
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        decorView = null;
    }

    public void setListener(SoftKeyboardListener listener) {
        this.listener = listener;
    }

}
