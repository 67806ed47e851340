/*
 * Shows a list of strings as tappable TextView chips in a wrapping FlexboxLayout, where a chip's
 * child index equals its list position. setLabels rebuilds both the texts and the views. Taps and
 * setSelects both go through setLabelSelected, the one path that flips a chip's state and notifies
 * the listener, and only on a real change.
 */
package com.fendevan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.common.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels in wrapped rows, each selected or not; a tap toggles one. The listener is told of every
 * change of a label's selection, whether by a tap or by the setters.
 */
public class LabelsView extends FlexboxLayout {

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(View label, String labelText, boolean selected, int position);
    }

    /**
     * Kept parallel to the child views: entry i is the text of child i, which setLabelSelected
     * relies on to pass the label text.
     */
    private final List<String> labels = new ArrayList<>();
    @Nullable
    private OnLabelSelectChangeListener onLabelSelectChangeListener;

    public LabelsView(@NonNull Context context) {
        this(context, null);
    }

    public LabelsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Without wrapping, FlexboxLayout would keep every chip on one line.
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setOnLabelSelectChangeListener(@Nullable OnLabelSelectChangeListener listener) {
        this.onLabelSelectChangeListener = listener;
    }

    /** Shows these labels, none selected. */
    public void setLabels(@Nullable List<String> texts) {
        labels.clear();
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (String text : texts) {
            // Captured per chip, so each click handler keeps the index it was built with; for
            // example, the third text gets position 2.
            final int position = labels.size();
            labels.add(text);
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setTextColor(0xFFFFFFFF);
            label.setBackgroundResource(R.drawable.bg_input_tag_label);
            label.setPadding(dp(12), dp(6), dp(12), dp(6));
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, dp(6), dp(10), dp(6));
            label.setLayoutParams(params);
            label.setOnClickListener(v -> setLabelSelected(position, !v.isSelected()));
            addView(label);
        }
    }

    /**
     * Returns the list itself, not a copy, so changes made through it bypass the chips.
     */
    public List<String> getLabels() {
        return labels;
    }

    /** Selects exactly the labels at these positions. */
    public void setSelects(@Nullable List<Integer> positions) {
        for (int i = 0; i < labels.size(); i++) {
            // A null list clears every selection; positions past the last label are never visited.
            setLabelSelected(i, positions != null && positions.contains(i));
        }
    }

    public void setLabelSelected(int position, boolean selected) {
        View label = getChildAt(position);
        // getChildAt gives null for an out-of-range position, so such calls do nothing; setting
        // the state a chip already has fires no listener call.
        if (label == null || label.isSelected() == selected) {
            return;
        }
        label.setSelected(selected);
        if (onLabelSelectChangeListener != null) {
            onLabelSelectChangeListener.onLabelSelectChange(label, labels.get(position), selected, position);
        }
    }

    /**
     * Rounds dp to pixels with the screen density: 12 gives 24 at density 2.0 and 18 at 1.5.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
