/*
 * Radio button that can be switched off again: toggling it while it is checked clears its whole
 * RadioGroup instead of leaving it checked.
 */
package com.fendevan.flowmaterial.ui.search.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

public class UncheckableRadioButton extends AppCompatRadioButton {
    public UncheckableRadioButton(Context context) {
        super(context);
    }

    public UncheckableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UncheckableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports this class's name to accessibility services instead of the parent class's name.
        return UncheckableRadioButton.class.getName();
    }

    // Tapping the checked button again clears the selection of its group.
    @Override
    public void toggle() {
        ViewParent parent = getParent();
        if (isChecked() && parent instanceof RadioGroup) {
            RadioGroup group = (RadioGroup) parent;
            group.clearCheck();
        } else {
            // An unchecked button, or a button whose parent is not a RadioGroup, keeps normal
            // radio behaviour.
            super.toggle();
        }
    }
}
