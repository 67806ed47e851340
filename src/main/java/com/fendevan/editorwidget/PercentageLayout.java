/*
 * Relative layout that wraps a title label, a value label and a seek bar, all found by id in
 * onFinishInflate, so the inflated children must include them before any setter is called. Moving
 * the seek bar shows its raw progress in the value label and stores that progress as a fraction of
 * the maximum. setPercentage works the other way, turning a fraction into seek-bar progress. An
 * integer tag can be attached so callers that share one handler can tell instances apart.
 */
package com.fendevan.editorwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class PercentageLayout extends RelativeLayout {

    /**
     * Current position as a fraction of the seek bar maximum, normally 0 to 1; it starts at 1
     * until the seek bar reports a change or setPercentage is called.
     */
    private float percentage = 1f;
    private int percentageTag;
    private TextView titleView;
    private TextView valueView;
    private SeekBar seekBar;

    public PercentageLayout(Context context) {
        super(context);
    }

    public PercentageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getPercentage() {
        return percentage;
    }

    public int getPercentageTag() {
        return percentageTag;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.textView_percentage_title);
        valueView = findViewById(R.id.textView_percentage_value);

        seekBar = findViewById(R.id.sb_percentage);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                valueView.setText(String.valueOf(i));
                // Progress 30 of a maximum of 100 gives 0.3, while the label shows 30 rather than
                // the fraction.
                float p = i * 1f / seekBar.getMax();
                percentage = p;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                float p = seekBar.getProgress() * 1f / seekBar.getMax();
                percentage = p;
            }
        });
    }

    public void setOnPercentageChangeListener(OnPercentageChangeListener listener) {
        // The listener is not stored.
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        // Rounds to the nearest step, e.g. 0.456 with a maximum of 100 gives progress 46; if the
        // progress changes, onProgressChanged then overwrites percentage with 0.46.
        seekBar.setProgress(Math.round(percentage * seekBar.getMax()));
    }

    public void setPercentageTag(int tag) {
        percentageTag = tag;
    }

    public void setProgressDrawable(@Nullable Drawable drawable) {
        seekBar.setProgressDrawable(drawable);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface OnPercentageChangeListener {
    }
}
