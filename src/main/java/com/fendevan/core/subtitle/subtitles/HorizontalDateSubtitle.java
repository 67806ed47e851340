package com.fendevan.core.subtitle.subtitles;

import android.text.Layout;
import android.text.format.DateFormat;

import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;

/**
 * Shows the month and day side by side. The date is read once at construction and never refreshed.
 */
public class HorizontalDateSubtitle extends VideoSubtitleDrawable {
    private VideoTextDrawable mDayDrawable;
    private VideoTextDrawable mMonthDrawable;

    public HorizontalDateSubtitle() {
        long now = System.currentTimeMillis();
        // Index 0 holds the day and index 1 the full month name.
        String[] data = DateFormat.format("dd,MMMM", now).toString().split(",");
        String description = DateFormat.format("MMMM dd", now).toString();
        setDescription(description);

        mMonthDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        // Starting centres only; computeSize overwrites both X centres.
        mMonthDrawable.setNormalizedCenterX(0.25f);
        mMonthDrawable.setNormalizedCenterY(0.5f);
        mMonthDrawable.setText(data[1]);
        mMonthDrawable.setFontSize(20);

        mDayDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mDayDrawable.setNormalizedCenterX(0.75f);
        mDayDrawable.setNormalizedCenterY(0.5f);
        mDayDrawable.setText(data[0]);
        mDayDrawable.setFontSize(20);

        addChildDrawable(mDayDrawable);
        addChildDrawable(mMonthDrawable);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mMonthDrawable.setFontSize(fontSize);
        mDayDrawable.setFontSize(fontSize);
    }

    @Override
    protected void computeSize() {
        float[] measureRectMonth = mMonthDrawable.measureText();
        float[] measureRectDay = mDayDrawable.measureText();
        setNormalizedHeight(Math.max(measureRectMonth[1], measureRectDay[1]) / getContainerHeight());

        // Month sits left and day right, each centred in its share, with 10% extra box width.
        // Month 200 px and day 50 px give centres 0.4 and 0.9 and a 275 px box.
        float fullWidth = measureRectMonth[0] + measureRectDay[0];
        setNormalizedWidth(fullWidth / getContainerWidth() * 1.1f);
        mMonthDrawable.setNormalizedCenterX(measureRectMonth[0] / fullWidth / 2);
        mDayDrawable.setNormalizedCenterX(1 - measureRectDay[0] / fullWidth / 2);
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(7);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mDayDrawable);
        addChildDrawable(mMonthDrawable);
    }

}
