/*
 * Builds a two-row date from the clock at construction: the day of month in a large bold font on
 * top, and the month name below it in a font one third that size. The date is read only once, so
 * the shown values do not change afterwards. computeSize stacks the two children, makes the box as
 * wide as the wider one and as tall as both together, and sets each child's vertical center.
 */
package com.fendevan.videogenerator.subtitle.subtitles;

import android.text.Layout;
import android.text.format.DateFormat;

import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;

public class VerticalDateSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mDayDrawable;
    private VideoTextDrawable mMonthDrawable;

    private static final float DEFAULT_FONT_SIZE = 54f;

    public VerticalDateSubtitle() {
        long now = System.currentTimeMillis();
        // "dd,MMMM" yields the day and the month joined by a comma, and split separates them into
        // indexes 0 and 1.
        String[] dayAndMonths = DateFormat.format("dd,MMMM", now).toString().split(",");
        String description = DateFormat.format("MMMM dd", now).toString();
        setDescription(description);

        mDayDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mDayDrawable.setText(dayAndMonths[0]);
        mDayDrawable.setNormalizedCenterX(0.5f);
        mDayDrawable.setFontName("OpenSans-CondensedBold");
        mDayDrawable.setFontSize(DEFAULT_FONT_SIZE);

        mMonthDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mMonthDrawable.setText(dayAndMonths[1]);
        mMonthDrawable.setNormalizedCenterX(0.5f);
        mMonthDrawable.setFontSize(18);

        addChildDrawable(mDayDrawable);
        addChildDrawable(mMonthDrawable);
    }

    /**
     * Keeps the 3:1 ratio between day and month sizes, the same as the 54 and 18 set in the
     * constructor.
     */
    @Override
    protected void setFontSizeInternal(float fontSize) {
        mDayDrawable.setFontSize(fontSize);
        mMonthDrawable.setFontSize(fontSize / 3f);
    }

    @Override
    protected void computeSize() {
        float[] daySize = mDayDrawable.measureText();
        float[] monthSize = mMonthDrawable.measureText();

        float width = Math.max(daySize[0], monthSize[0]);
        setNormalizedWidth(width / getContainerWidth());

        float height = daySize[1] + monthSize[1];
        setNormalizedHeight(height / getContainerHeight());

        // Example: a day 80 px tall and a month 30 px tall give a 110 px box. The day's center is
        // 80/110/2 ≈ 0.364 and the month's is 1 − 30/110/2 ≈ 0.864, so the two rows meet without
        // overlapping.
        mDayDrawable.setNormalizedCenterY(daySize[1] / height / 2f);
        mMonthDrawable.setNormalizedCenterY(1f - monthSize[1] / height / 2f);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(5);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mDayDrawable);
        addChildDrawable(mMonthDrawable);
    }
}
