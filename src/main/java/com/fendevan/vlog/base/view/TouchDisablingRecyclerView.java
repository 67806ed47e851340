/*
 * RecyclerView that can swallow every touch event while a flag is set, which blocks drag
 * scrolling, flings and item taps in the same way TouchDisablingFrameLayout blocks its children.
 */
package com.fendevan.vlog.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TouchDisablingRecyclerView extends RecyclerView {
    private boolean disableAllTouch = false;

    public TouchDisablingRecyclerView(Context context) {
        super(context);
    }

    public TouchDisablingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchDisablingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touch input is cut off here, so scrollBy calls, such as those made by the
        // auto-scroll subclasses, still move the list.
        if (disableAllTouch) return true;
        else return super.dispatchTouchEvent(event);
    }

    public void setDisableAllTouch(boolean disableAllTouch) {
        this.disableAllTouch = disableAllTouch;
    }
}
