/*
 * FrameLayout that can swallow every touch event for itself and its whole child subtree while a
 * flag is set, so none of the children react to input until the flag is cleared.
 */
package com.fendevan.vlog.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TouchDisablingFrameLayout extends FrameLayout {

    private boolean disableAllTouch;

    public TouchDisablingFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TouchDisablingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchDisablingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true marks the event as consumed before FrameLayout dispatches it, so no child
        // or touch listener sees it, including the rest of a gesture already under way.
        if (disableAllTouch) return true;
        else return super.dispatchTouchEvent(event);
    }

    public void setDisableAllTouch(boolean disableAllTouch) {
        this.disableAllTouch = disableAllTouch;
    }
}
