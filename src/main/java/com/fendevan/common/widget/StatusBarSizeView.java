/*
 * Blank view that sets its own height to the status bar height, reserving that space in a layout.
 */
package com.fendevan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fendevan.core.util.StatusBarUtils;

public class StatusBarSizeView extends View {
    public StatusBarSizeView(Context context) {
        this(context, null);
    }

    public StatusBarSizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarSizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void applyStatusBarHeight() {
        // Layout params are present here, because onSizeChanged runs only after the view has been
        // laid out in a parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        this.setLayoutParams(layoutParams);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The height change is posted so it runs after the current layout pass rather than inside
        // it. Once the height equals the status bar height, a repeat sets the same value and the
        // size no longer changes, so onSizeChanged stops posting.
        post(this::applyStatusBarHeight);
    }
}
