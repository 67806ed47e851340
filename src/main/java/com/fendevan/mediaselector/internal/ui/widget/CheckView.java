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

    /** Shown as given: one number, or several slots ("1,3..."), whose first number keeps the base's rules. */
    private String checkedText;

    public void setCheckedNum(@Nullable String checkedNum) {
        setCheckedNum(checkedNum == null ? Integer.MIN_VALUE : Integer.parseInt(checkedNum.split(",")[0]));
        checkedText = checkedNum;
    }

    @Override
    public void setCheckedNum(int checkedNum) {
        checkedText = null;
        super.setCheckedNum(checkedNum);
    }

    @Override
    protected String checkedText() {
        return checkedText != null ? checkedText : super.checkedText();
    }

    public void clearCheckedNum() {
        setCheckedNum(Integer.MIN_VALUE);
    }
}
