/*
 * A FrameLayout that shows itself in a system overlay window and follows the finger when dragged.
 * init builds the WindowManager.LayoutParams once, and FloatingWindowService adds the view with
 * them through getLayoutParamsForWindowManager. After that, each move rewrites x and y and calls
 * updateViewLayout. onTouchEvent records where inside the view the finger went down, takes the
 * status-bar height off raw y, and treats a release within the touch slop as a tap.
 */
package com.fendevan.common.component.floatingwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger;

public class DraggableFramelayoutFloatingWindow extends FrameLayout implements FloatingWindow {

    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    private float downX;
    private float downY;
    private float rawX;
    private float rawY;
    private float downRawX;
    private float downRawY;
    private float touchSlop;
    private int statusBarHeight;

    public DraggableFramelayoutFloatingWindow(@NonNull Context context) {
        super(context);
        init(null);
    }

    public DraggableFramelayoutFloatingWindow(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public DraggableFramelayoutFloatingWindow(
            @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Runs from the constructors, so the overridable getGravity, getInitialX and getInitialY
     * execute before a subclass's own fields are initialised; overrides should not depend on them.
     */
    private void init(AttributeSet attrs) {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = getWindowType();
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key events and the input method stay with the window underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = getGravity();
        layoutParams.x = getInitialX();
        layoutParams.y = getInitialY();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        addOnLayoutChangeListener(
                new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(
                            View v,
                            int left,
                            int top,
                            int right,
                            int bottom,
                            int oldLeft,
                            int oldTop,
                            int oldRight,
                            int oldBottom) {
                        // Measured once, from the top of the visible display frame. It stays 0
                        // until the first layout, and if that top is 0 the check repeats on every
                        // layout.
                        if (statusBarHeight == 0) {
                            Rect rect = new Rect();
                            getWindowVisibleDisplayFrame(rect);
                            statusBarHeight = rect.top;
                            Logger.d("onLayoutChange mStatusBarHeight: %1$d", statusBarHeight);
                        }
                    }
                });
    }

    private int getWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    protected int getGravity() {
        // With TOP|LEFT gravity, layoutParams.x and y are offsets from the top-left corner, which
        // updateWindowPosition relies on.
        return Gravity.TOP | Gravity.LEFT;
    }

    protected int getInitialX() {
        return 0;
    }

    protected int getInitialY() {
        return 0;
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParamsForWindowManager() {
        return layoutParams;
    }

    @Override
    public final View getView() {
        return this;
    }

    private void updateWindowPosition() {
        // Subtracting the down offset keeps the grabbed point under the finger. For example,
        // touching at (20, 30) inside the view, with the finger at raw (300, 560) and a 60 px
        // status bar, gives x = 280 and y = 470.
        layoutParams.x = (int) (rawX - downX);
        layoutParams.y = (int) (rawY - downY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY() - statusBarHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                updateWindowPosition();
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                downRawX = rawX;
                downRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateWindowPosition();
                // The window is repositioned first. A tap is reported only if the finger moved
                // less than touchSlop on both axes from the down point.
                if (Math.abs(rawX - downRawX) < touchSlop
                        && Math.abs(rawY - downRawY) < touchSlop) {
                    onSingleTap();
                }
                break;
        }
        // Always consumes the event, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    protected void onSingleTap() {
        Logger.d("onSingleTap");
    }
}
