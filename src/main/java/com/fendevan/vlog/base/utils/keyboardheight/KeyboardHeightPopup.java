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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fendevan.vlog.base.R;

import logging.Logger;

/**
 * Zero-width, full-height transparent popup that resizes with the soft keyboard. The gap between
 * the screen height and the bottom of its visible frame is reported as the keyboard height.
 */
public class KeyboardHeightPopup extends PopupWindow {

    /**
     * Main-looper handler, so the delayed show checks run on the UI thread that owns the popup.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final View contentRoot;
    private final View popupView;
    private final int statusBarHeight;
    private int portraitHeight;
    private int landscapeHeight;
    private KeyboardHeightListener listener;

    public KeyboardHeightPopup(Activity activity) {
        super(activity);

        // hold a reference to the activity so we can get the window from it
        this.activity = activity;

        //Get status bar height;
        statusBarHeight = getStatusBarHeight(activity);

        // You can load custom layout xml,but this time we happen to use a null ViewGroup
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //noinspection ConstantConditions
        popupView = inflater.inflate(R.layout.keyboard_height_popupwindow, null, false);

        setContentView(popupView);

        // Resize together with the soft keyboard and keep it visible
        int mode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        // ADJUST_RESIZE makes this window shrink when the keyboard opens, which moves the visible
        // frame bottom read in measureKeyboardHeight.
        setSoftInputMode(mode | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // find View to get height of root of the show view.
        contentRoot = activity.findViewById(android.R.id.content);

        // Set KeyboardHeightPopup width and height
        setWidth(0);
        // Zero width keeps the popup from covering content, and full height lets its visible frame
        // span the screen.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // Get root view and attach layout listener
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (popupView != null) {
                    measureKeyboardHeight();
                }
            }
        });
    }

    /**
     * Posts checkAndShow again after 150 ms while the popup is not showing, such as before the
     * content root has a window token. The loop stops once it shows or release is called.
     */
    private void scheduleShowCheck() {
        Logger.d("delayCheckStart " + isShowing());
        if (!isShowing()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndShow();
                }
            }, 150);
        }
    }

    //Get device orientation
    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * decide the real keyboard height and dispatch it to the listener
     */
    private void measureKeyboardHeight() {
        // Create a variable to store screen size and screen available area,then calculate result height
        Point screenSize = new Point();
        Rect availableArea = new Rect();

        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        popupView.getWindowVisibleDisplayFrame(availableArea);

        int orientation = getOrientation();

        int screenHeight = screenSize.y;
        int heightExceptKeyboard = availableArea.bottom;

        // For example, a screen 2340 px tall with a visible frame bottom of 1500 gives a reported
        // height of 840.
        int heightDiff = screenHeight - heightExceptKeyboard;

        // A gap of more than half the screen while the popup is still full screen height (with or
        // without the status bar) is dropped and nothing is dispatched.
        if (heightDiff > screenHeight / 2 && (popupView.getHeight() == screenSize.y || popupView.getHeight() == screenSize.y - statusBarHeight)) {
            //visible frame is implausibly small while the popup still fills the screen, ignore this pass
            return;
        }
        if (heightDiff == 0) {
            //keyboard is hidden
            dispatchHeight(0, orientation);
        } else {
            //keyboard is showing now. but does not exclude the cases when navigation bar is showing ,keyboard is floating etc.
            //but for simplicity, assuming that is not the cases.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.portraitHeight = heightDiff;
                dispatchHeight(portraitHeight, orientation);
            } else {
                this.landscapeHeight = heightDiff;
                dispatchHeight(landscapeHeight, orientation);
            }
        }
    }

    private void dispatchHeight(int keyboardHeight, int orientation) {
        if (listener != null) {
            listener.onHeightChanged(keyboardHeight, orientation);
        }
    }


    /**
     * Pending checks are cancelled before dismiss, so no queued checkAndShow can show the popup
     * again afterwards.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        dismiss();
    }

    /**
     * @return the height of the status bar
     */
    public int getStatusBarHeight(Activity activity) {
        // Uses the decor view's visible frame top; if that is 0, it falls back to the system
        // status_bar_height dimension, and returns 0 if that is not found.
        int statusBarHeight = 0;
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        // statusBarHeight是上面所求的状态栏的高度
        if (rectangle.top != 0) {
            statusBarHeight = rectangle.top;
        } else {
            int statusBar = activity.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (statusBar > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(statusBar);
            }
        }
        return statusBarHeight;
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the popup only once the content root is attached to a window; in every case it
     * schedules another check, which does nothing once the popup is showing.
     */
    public void checkAndShow() {
        //return if it is already showing, or else show it on the parent Activity's root
        // view with 0,0 at the top left corner as the offset
        if (!isShowing() && contentRoot.getWindowToken() != null) {
            //Set background color to transparent cause we only need the height of it
            setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            showAtLocation(contentRoot, Gravity.NO_GRAVITY, 0, 0);
        }
        //schedule show check next time.
        scheduleShowCheck();
    }
}
