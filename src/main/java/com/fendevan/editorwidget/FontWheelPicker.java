package com.fendevan.editorwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: one item is selected at a time, and turning the wheel reports the item
 * and its position to the listener.
 */
public class FontWheelPicker extends NumberPicker {

    /** Hears which item the wheel stopped on. */
    public interface OnItemSelectedListener {
        void onItemSelected(FontWheelPicker picker, Object data, int position);
    }

    private final List<Object> data = new ArrayList<>();

    public FontWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, labels.length - 1));
        setDisplayedValues(labels.length == 0 ? null : labels);
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onItemSelected(this, data.get(newVal), newVal));
    }
}
