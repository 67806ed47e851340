/*
 * Vetoes any edit to a text field that would leave text that is not an int within the range. It
 * rebuilds the text the edit would produce and parses it; returning null keeps the edit and
 * returning "" drops the inserted text.
 */
package com.fendevan.editorwidget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class IntRangeInputFilter implements InputFilter {

    private int min, max;

    public IntRangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Bounds may come in either order; for example, isInRange(10, 1, 5) is true, and both ends are
     * included.
     */
    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String newVal = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()).toString();
            // A lone minus sign is let through when negatives are allowed, so a negative number
            // can be typed one character at a time.
            if (min < 0 && TextUtils.equals("-", newVal)) {
                return null;
            }
            int input = Integer.parseInt(newVal);
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        return "";
    }
}
