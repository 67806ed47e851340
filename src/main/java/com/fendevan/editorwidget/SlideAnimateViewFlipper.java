/*
 * ViewFlipper with no behaviour of its own; both constructors pass straight through to the
 * platform class.
 */
package com.fendevan.editorwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class SlideAnimateViewFlipper extends ViewFlipper {
    public SlideAnimateViewFlipper(Context context) {
        super(context);
    }

    public SlideAnimateViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
