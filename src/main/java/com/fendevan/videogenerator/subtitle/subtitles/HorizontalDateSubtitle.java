/*
 * Shows today's date as two side-by-side text drawables, the full month name and the two-digit
 * day, read once from the clock at construction. computeSize measures both and sets the subtitle
 * width to their combined width plus 10 percent. It then moves each child's center so month and
 * day split the width in proportion to their own widths. Font size changes apply equally to both.
 */
package com.fendevan.videogenerator.subtitle.subtitles;

import android.text.Layout;
import android.text.format.DateFormat;

import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;

public class HorizontalDateSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mMonthDrawable;
    private VideoTextDrawable mDayDrawable;

    public HorizontalDateSubtitle() {
        long millis = System.currentTimeMillis();
        // The pattern yields "day,month", so after splitting, index 0 is the day and index 1 is
        // the month name.
        String[] dateArray = DateFormat.format("dd,MMMM", millis).toString().split(",");

        setDescription(DateFormat.format("MMMM dd", millis).toString());

        mMonthDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        // These are starting centers only; computeSize replaces both X centers.
        mMonthDrawable.setNormalizedCenterX(0.25f);
        mMonthDrawable.setNormalizedCenterY(0.5f);
        mMonthDrawable.setText(dateArray[1]);
        mMonthDrawable.setFontSize(20f);

        mDayDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mDayDrawable.setNormalizedCenterX(0.75f);
        mDayDrawable.setNormalizedCenterY(0.5f);
        mDayDrawable.setText(dateArray[0]);
        mDayDrawable.setFontSize(20f);

        addChildDrawable(mDayDrawable);
        addChildDrawable(mMonthDrawable);
    }

    @Override
    protected void computeSize() {
        final float[] m = mMonthDrawable.measureText();
        final float[] d = mDayDrawable.measureText();

        setNormalizedHeight(Math.max(m[1], d[1]) / getContainerHeight());
        float mW = m[0];
        float dW = d[0];
        float t = mW + dW;
        setNormalizedWidth(t / getContainerWidth() * 1.1f);
        // Each center sits in the middle of its share of the total: month 60 and day 40 wide give
        // t = 100, so the month is at 0.3 and the day at 1 - 0.2 = 0.8.
        mMonthDrawable.setNormalizedCenterX(mW / t / 2);
        mDayDrawable.setNormalizedCenterX(1f - dW / t / 2);
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mMonthDrawable.setFontSize(fontSize);
        mDayDrawable.setFontSize(fontSize);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(7);
        }
    }

    @Override
    protected void onReAddChildren() {
        // Keeps the constructor's order: day first, then month.
        addChildDrawable(mDayDrawable);
        addChildDrawable(mMonthDrawable);
    }
}
