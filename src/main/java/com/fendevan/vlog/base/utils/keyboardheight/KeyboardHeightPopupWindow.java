/*
 * Measures the soft keyboard height with an invisible popup window that covers no width but the
 * full height and resizes when the keyboard opens. Each global layout of its content compares the
 * display height with the bottom of its visible frame, stores the result per orientation and
 * passes it to the listener. showWhenAttached opens the popup once the activity's content view has
 * a window token, retrying every 150 ms until it shows. release cancels pending retries, drops the
 * listener and dismisses the popup.
 */
package com.fendevan.vlog.base.utils.keyboardheight;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fendevan.vlog.base.R;

import logging.Logger;

public class KeyboardHeightPopupWindow extends PopupWindow {

    private final Activity activity;

    private final View anchorView;

    /**
     * Read once in the constructor; used to recognise a popup whose height is the screen height
     * minus the status bar.
     */
    private final int statusBarHeight;

    private final View contentView;

    /**
     * Bound to the main looper so the delayed show retries run on the UI thread, where window
     * operations must happen.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int portraitHeight; // 竖屏模式键盘高度
    private int landscapeHeight; // 横屏模式键盘高度
    private KeyboardHeightListener listener;

    public KeyboardHeightPopupWindow(final Activity activity) {
        super(activity);
        this.activity = activity;
        statusBarHeight = getStatusBarHeight(activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; its size comes from the popup's width and height set below.
        contentView = inflater.inflate(R.layout.keyboard_height_popupwindow, null, false);
        setContentView(contentView);

        // Adjust-resize makes this popup's window shrink when the keyboard opens, and that shrink
        // is what measureKeyboardHeight reads.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        anchorView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering any visible area, while the full height lets
        // its visible frame span the screen.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Every layout pass re-measures, so opening or closing the keyboard is reported; unrelated
        // layouts can report the same height again.
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (contentView != null) {
                            measureKeyboardHeight();
                        }
                    }
                });
    }

    /**
     * Forms a retry loop with showWhenAttached: while the popup is not showing, a check is posted
     * 150 ms later, and it stops once isShowing is true or release removes the callbacks.
     */
    private void scheduleCheck() {
        Logger.d("delayCheckStart " + isShowing());
        if (!isShowing()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showWhenAttached();
                }
            }, 150);
        }
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void measureKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        final int orientation = getOrientation();
        // Keyboard height is whatever the visible frame lacks at the bottom, e.g. screen 2000 px
        // and frame bottom 1200 px gives 800 px.
        int keyHeight = screenSize.y - rect.bottom;
        // Drops readings above half the screen while the popup still fills the screen or the
        // screen minus the status bar. E.g. screen 2000, frame bottom 900: 1100 > 1000 and a
        // 2000-high popup means no notification.
        if (keyHeight > screenSize.y / 2
                && (contentView.getHeight() == screenSize.y
                || contentView.getHeight() == screenSize.y - statusBarHeight)) {
            // Visible frame shrank while the popup still fills the screen; ignore
            return;
        }

        // Zero means the keyboard is hidden; the stored per-orientation heights are left
        // unchanged.
        if (keyHeight == 0) {
            notifyHeightChanged(0, orientation);
        } else {
            // Any orientation other than portrait is stored as landscape.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitHeight = keyHeight;

                notifyHeightChanged(portraitHeight, orientation);
            } else {
                landscapeHeight = keyHeight;

                notifyHeightChanged(landscapeHeight, orientation);
            }
        }
    }

    /**
     * Does nothing when no listener is set, including after release.
     */
    private void notifyHeightChanged(int height, int orientation) {
        if (listener != null) {
            listener.onHeightChanged(height, orientation);
        }
    }

    public void release() {
        // Pending retries are removed first so a queued check cannot reopen the popup after
        // dismiss.
        handler.removeCallbacksAndMessages(null);
        listener = null;
        dismiss();
    }

    /**
     * Uses the top of the decor view's visible frame; when that is 0, falls back to the platform
     * "status_bar_height" dimension, and returns 0 if that resource is not found.
     */
    public int getStatusBarHeight(Activity activity) {
        final Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        final int statusBarHeight = rectangle.top;
        if (statusBarHeight == 0) {
            int resourceId = activity.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                return activity.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    public void setKeyboardHeightListener(KeyboardHeightListener keyboardHeightObserver) {
        this.listener = keyboardHeightObserver;
    }

    public void showWhenAttached() {
        if (!isShowing() && anchorView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            // Opens at the top-left of the anchor's window with a transparent background, set on
            // the line above.
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
        // Runs on every call; scheduleCheck only posts a retry while the popup is still not
        // showing.
        scheduleCheck();
    }

}
