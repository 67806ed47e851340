/*
 * Builds a three-row clock from the time at construction: the hour, then the minute in the same
 * large bold font, then the month and day in a font one third that size. The values are read once
 * and not refreshed. computeSize stacks the rows top to bottom, sizing the box to the widest row
 * and the sum of the heights, and sets each row's vertical center from those heights.
 */
package com.fendevan.videogenerator.subtitle.subtitles;

import android.text.Layout;
import android.text.format.DateFormat;

import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;

public class VerticalTimeSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mHourDrawable;
    private VideoTextDrawable mMinuteDrawable;
    private VideoTextDrawable mDateDrawable;

    public VerticalTimeSubtitle() {
        long now = System.currentTimeMillis();
        // The commas in the pattern split it into three parts. "MMMM dd" contains a space but no
        // comma, so it stays whole at index 2, and HH gives a 24-hour hour.
        String[] values = DateFormat.format("HH,mm,MMMM dd", now).toString().split(",");
        String description = DateFormat.format("HH:mm MMMM dd", now).toString();
        setDescription(description);

        mHourDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mHourDrawable.setNormalizedCenterX(0.5f);
        mHourDrawable.setText(values[0]);
        mHourDrawable.setFontName("OpenSans-CondensedBold");
        mHourDrawable.setFontSize(54.0f);

        mMinuteDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mMinuteDrawable.setNormalizedCenterX(0.5f);
        mMinuteDrawable.setText(values[1]);
        mMinuteDrawable.setFontName("OpenSans-CondensedBold");
        mMinuteDrawable.setFontSize(54.0f);

        mDateDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mDateDrawable.setNormalizedCenterX(0.5f);
        mDateDrawable.setText(values[2]);
        mDateDrawable.setFontSize(18.0f);

        addChildDrawable(mHourDrawable);
        addChildDrawable(mMinuteDrawable);
        addChildDrawable(mDateDrawable);
    }

    /**
     * The date row stays at one third of the hour and minute size, the same as the 54 and 18 set
     * in the constructor.
     */
    @Override
    protected void setFontSizeInternal(float fontSize) {
        mHourDrawable.setFontSize(fontSize);
        mMinuteDrawable.setFontSize(fontSize);
        mDateDrawable.setFontSize(fontSize / 3f);
    }

    @Override
    protected void computeSize() {
        float[] hourSize = mHourDrawable.measureText();
        float[] minuteSize = mMinuteDrawable.measureText();
        float[] dateSize = mDateDrawable.measureText();

        float width = Math.max(hourSize[0], Math.max(dateSize[0], minuteSize[0]));
        setNormalizedWidth(width / getContainerWidth());

        float height = hourSize[1] + minuteSize[1] + dateSize[1];
        setNormalizedHeight(height / getContainerHeight());

        // Example: rows 80, 80 and 30 px tall give a 190 px box. The centers are 40/190 ≈ 0.211,
        // (80 + 40)/190 ≈ 0.632 and 1 − 15/190 ≈ 0.921, so each row sits directly below the one
        // before it.
        mHourDrawable.setNormalizedCenterY(hourSize[1] / height / 2f);
        mMinuteDrawable.setNormalizedCenterY((hourSize[1] + minuteSize[1] / 2f) / height);
        mDateDrawable.setNormalizedCenterY(1f - dateSize[1] / 2f / height);
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(5);
        }
    }

    /**
     * Re-adds the rows in the constructor's order: hour, minute, date.
     */
    @Override
    protected void onReAddChildren() {
        addChildDrawable(mHourDrawable);
        addChildDrawable(mMinuteDrawable);
        addChildDrawable(mDateDrawable);
    }
}
