/*
 * Compound control that pairs a CustomFilterSeekBar with an icon, a name and a value text, and
 * acts as the seek bar's listener. While a touch is tracked, the icon is hidden and the name and
 * value are shown; on release this reverses. Each progress change appears as a signed two-decimal
 * number and tints the icon when non-zero. Tapping the icon resets the seek bar to 0.
 */
package com.fendevan.editorwidget.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.editorwidget.R;

public class CustomParamFilterAdjustBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    private final CustomFilterSeekBar seekBar;
    private final ImageView icon;
    private final TextView nameView;
    private final TextView valueView;

    public CustomParamFilterAdjustBar(@NonNull Context context) {
        this(context, null);
    }

    public CustomParamFilterAdjustBar(@NonNull Context context,
                                      @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomParamFilterAdjustBar(@NonNull Context context,
                                      @Nullable AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_param_filter_adjust_bar, this);
        seekBar = findViewById(R.id.sbParamValue);
        // Registering this view replaces any other listener on the seek bar.
        seekBar.setOnSeekBarChangeListener(this);
        icon = findViewById(R.id.ivIcon);
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetValue();
            }
        });
        nameView = findViewById(R.id.tvName);
        valueView = findViewById(R.id.tvValue);
        // Without attributes, the icon and name keep the layout's defaults; a zero icon id is
        // ignored.
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CustomParamFilterAdjustBar);
            int iconRes = t.getResourceId(R.styleable.CustomParamFilterAdjustBar_cpfab_icon, 0);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
            nameView.setText(t.getString(R.styleable.CustomParamFilterAdjustBar_cpfab_title));
            t.recycle();
        }
    }

    public interface CustomParamListener {

    }

    public void resetValue() {
        seekBar.reset();
    }

    public void setCustomParamListener(CustomParamListener listener) {
    }

    public void setValue(float value) {
        // The seek bar calls back into onProgressChanged, which refreshes the text and the tint.
        seekBar.setValue(value);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress -100..100 maps back to -1..1, so 25 shows "+0.25" and -7 shows "-0.07". Values
        // within 0.01 of zero show "0" and pass 0 to the color filter, while other values get the
        // seek bar's highlight color.
        float value = progress / 100F;
        valueView.setText(Math.abs(value) < 0.01f ? "0" : String.format("%+.2f", value));
        icon.setColorFilter(Math.abs(value) < 0.01f ? 0 : 0xFFFFCC09);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // INVISIBLE rather than GONE keeps each view's space, so the layout does not shift during
        // a drag.
        icon.setVisibility(INVISIBLE);
        nameView.setVisibility(VISIBLE);
        valueView.setVisibility(VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        icon.setVisibility(VISIBLE);
        nameView.setVisibility(INVISIBLE);
        valueView.setVisibility(INVISIBLE);
    }
}
