package com.fendevan.mediaselector.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The picker's check marker: the editor widget's CheckView, with the number given as the text
 * the selection hands out (null for none).
 */
public class CheckView extends com.fendevan.editorwidget.CheckView {

    public CheckView(Context context) {
        super(context);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckedNum(@Nullable String checkedNum) {
        setCheckedNum(checkedNum == null ? Integer.MIN_VALUE : Integer.parseInt(checkedNum));
    }

    public void clearCheckedNum() {
        setCheckedNum(Integer.MIN_VALUE);
    }
}
