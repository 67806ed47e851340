/*
 * Detects the soft keyboard by reading the window's visible height on each global layout of the
 * activity's decor view. The first reading becomes the baseline. A later drop or rise of more than
 * a quarter of the screen height is reported as shown or hidden, and the new height becomes the
 * baseline. release() detaches the layout listener and drops the references.
 */
package com.fendevan.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.anim.DensityUtils;
import app.core.MediaApplication;
import logging.Logger;

/**
 * 软键盘工具
 * 检测软键盘弹起与隐藏回调
 */
public class SoftKeyboardDetector {

    /**
     * Used only to name the activity in the null-root report.
     */
    private final String activityName;
    private View rootView;
    /**
     * For a 2400 px tall screen this is 600 px.
     */
    private final int keyboardThreshold;

    private SoftKeyboardListener listener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Zero means there is no baseline yet. The baseline moves only on a change above the
     * threshold, so smaller shifts are compared against the old value. From a baseline of 2200, a
     * frame of 1400 reports shown(800), and a later 2200 reports hidden(800).
     */
    int lastVisibleHeight;

    public SoftKeyboardDetector(Activity activity) {
        activityName = activity.getClass().getSimpleName();
        rootView = activity.getWindow().getDecorView();
        keyboardThreshold = DensityUtils.getScreenHeight(activity.getApplicationContext()) / 4;
        // Kept in a field so that release() can remove this same listener instance.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // release() removes this listener and nulls rootView. A null rootView here
                        // is reported instead of measured.
                        if(rootView != null){
                            Rect r = new Rect();
                            rootView.getWindowVisibleDisplayFrame(r);

                            int visibleHeight = r.height();
                            Logger.d("onGlobalLayout, visibleHeight: %1$d, rootViewVisibleHeight: %2$d",
                                    visibleHeight, lastVisibleHeight);
                            if (lastVisibleHeight == 0) {
                                lastVisibleHeight = visibleHeight;
                                // The first layout sets the baseline without calling the listener.
                                return;
                            }

                            if (lastVisibleHeight != visibleHeight) {
                                if (lastVisibleHeight - visibleHeight > keyboardThreshold) {
                                    // 键盘弹出
                                    if (null != listener) {
                                        listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                                    }
                                    lastVisibleHeight = visibleHeight;
                                } else if (visibleHeight - lastVisibleHeight > keyboardThreshold) {
                                    if (null != listener) {
                                        listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                                    }
                                    // 键盘隐藏
                                    lastVisibleHeight = visibleHeight;
                                }
                            }
                        }else{
                            //rootView为空时上报
                            MediaApplication.getApplication().getEventTracker().logIssue("NullIssue", "SoftKeyboardRootView", " RootView为空的Activity "+activityName);
                        }

                    }
                });
    }

    /**
     * Removes the layout listener and clears references.
     */
    public void release(){
        // Both references are nulled below, so calling release() again does nothing further.
        if (rootView != null && layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = null;
        listener = null;
        rootView = null;
    }

    /**
     * May be replaced or set to null at any time, because each callback checks for null first.
     */
    public void setListener(SoftKeyboardListener l) {
        listener = l;
    }

    public interface SoftKeyboardListener {
        void onKeyboardHidden(int hiddenH);

        void onKeyboardShown(int visibleH);
    }
}
