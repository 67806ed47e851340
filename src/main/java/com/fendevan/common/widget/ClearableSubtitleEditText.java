/*
 * Subtitle input field with a clear icon on its right side. The icon is set as the right compound
 * drawable only while the field has focus and holds text, and both focus changes and text changes
 * update it. An ACTION_UP inside the icon's area empties the text, which then hides the icon
 * through onTextChanged.
 */
package com.fendevan.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fendevan.common.R;
import com.fendevan.videogenerator.subtitle.text.SubtitleInputEditView;

public class ClearableSubtitleEditText extends SubtitleInputEditView implements View.OnFocusChangeListener, TextWatcher {

    private final boolean clearEnabled;

    /**
     * The view is focused
     */
    private boolean focused;

    private Drawable clearIcon;

    public ClearableSubtitleEditText(Context context) {
        this(context, null);
    }

    public ClearableSubtitleEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.editTextStyle);
    }

    public ClearableSubtitleEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        clearEnabled = false;
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 is the right compound drawable, so an icon set in XML is reused. Otherwise the
        // default delete icon is loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_input_delete);
        }
        // setCompoundDrawables draws a drawable with its own bounds, so they are set here to 50 by
        // 50 pixels.
        clearIcon.setBounds(0, 0, 50, 50);
        setClearIconVisible(false);
        // The view registers itself as its own focus listener. An outside setOnFocusChangeListener
        // call would replace it and stop the focus-driven updates.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field is unfocused never shows the icon.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The icon region lies between the right edge of the text area and the right
                // padding. Example: width 600, padding 20, a 50 pixel icon and no drawable padding
                // give a total right padding of 70, so any x between 530 and 580 clears the text.
                boolean isClearAreaClicked = (event.getX() > getWidth() - getTotalPaddingRight())
                        && (event.getX() < getWidth() - getPaddingRight());
                if (isClearAreaClicked) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
