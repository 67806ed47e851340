/*
 * Filter tile showing a circular progress bar, either a value text or a filter image, and a name.
 * setParamValue drives the ring and chooses between text and image: non-zero values show signed
 * text, while zero, or any value in HSL mode, shows the image. Selection changes only the name
 * color, and setViewAlpha dims all four children together.
 */
package com.fendevan.editorwidget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fendevan.editorwidget.PositiveNegativeCircleProgressBar;
import com.fendevan.editorwidget.R;

public class CustomParamFilterItemView extends RelativeLayout {

    private final TextView valueText;
    private final TextView nameText;
    private final PositiveNegativeCircleProgressBar progressBar;
    private ImageView filterImage;
    private int paramValue;

    public CustomParamFilterItemView(Context context) {
        this(context, null);
    }

    public CustomParamFilterItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomParamFilterItemView(Context context,
                                     @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.custom_param_filter_item, this);
        progressBar = findViewById(R.id.paramProgressBar);
        valueText = findViewById(R.id.paramProgressTextView);
        filterImage = findViewById(R.id.filterImageView);
        filterImage = findViewById(R.id.filterImageView);
        nameText = findViewById(R.id.filterTextView);

        // Making the tile clickable lets it receive the click listeners the adapter sets on it.
        this.setEnabled(true);
        this.setClickable(true);
    }

    private void refreshValue(@IntRange(from = -100, to = 100L) int value, boolean isHsl) {
        // In HSL mode the ring still tracks the value, but the image replaces the number for every
        // sign.
        if (isHsl) {
            progressBar.setProgress(value);
            filterImage.setVisibility(VISIBLE);
            valueText.setVisibility(GONE);
            return;
        }
        if (value > 0) {
            progressBar.setProgress(value);
            filterImage.setVisibility(GONE);
            valueText.setVisibility(VISIBLE);
            valueText.setTextColor(0xFFFFCC09);
            // Positive values get an explicit "+", since only negatives carry a sign when
            // converted to text.
            valueText.setText("+".concat(value + ""));
        } else if (value < 0) {
            progressBar.setProgress(value);
            filterImage.setVisibility(GONE);
            valueText.setVisibility(VISIBLE);
            // Negative text is white and keeps the "-" from the number itself.
            valueText.setTextColor(0xFFFFFFFF);
            valueText.setText(value + "");
        } else {
            // Zero hides the number and shows the image, with the ring reset to 0.
            progressBar.setProgress(0);
            valueText.setVisibility(GONE);
            filterImage.setVisibility(VISIBLE);
        }
    }

    public void setParamValue(@IntRange(from = -100, to = 100L) int value, boolean isHsl) {
        paramValue = value;
        refreshValue(value, isHsl);
    }

    public void setFilterImage(int resId) {
        filterImage.setImageResource(resId);
    }

    public void setFilterName(@StringRes int strId) {
        nameText.setText(strId);
    }

    public void setSelectState(boolean isSelected) {
        if (isSelected) {
            nameText.setTextColor(0xFFFFFFFF);
        } else {
            // Unselected names are drawn in translucent white.
            nameText.setTextColor(0x4DFFFFFF);
        }
    }

    public void setViewAlpha(float alpha) {
        valueText.setAlpha(alpha);
        filterImage.setAlpha(alpha);
        nameText.setAlpha(alpha);
        progressBar.setAlpha(alpha);
    }
}
