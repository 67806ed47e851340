package com.fendevan.core.subtitle.subtitles;

import android.text.Layout;
import android.text.format.DateFormat;

import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;

/**
 * Day number stacked above the month name. Both are taken once at creation and never updated.
 */
public class VerticalDateSubtitle extends VideoSubtitleDrawable {
    /**
     * The day font is three times the month font: 54 against 18.
     */
    private static final float DEFAULT_FONT_SIZE = 18f * 3;
    private VideoTextDrawable mDayDrawable;
    private VideoTextDrawable mMonthDrawable;

    {
        // One timestamp feeds both the parts and the description, so they cannot disagree across
        // midnight.
        long time = System.currentTimeMillis();

        CharSequence temp = DateFormat.format("dd,MMMM", time);
        // The comma splits the one format result into day and month.
        String[] timeTexts = temp.toString().split(",");

        setDescription(DateFormat.format("MMMM dd", time).toString());

        mDayDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mDayDrawable.setText(timeTexts[0]);
        mDayDrawable.setNormalizedCenterX(0.5f);
        mDayDrawable.setFontName("OpenSans-CondensedBold");
        mDayDrawable.setFontSize(DEFAULT_FONT_SIZE);

        mMonthDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mMonthDrawable.setText(timeTexts[1]);
        mMonthDrawable.setNormalizedCenterX(0.5f);
        mMonthDrawable.setFontSize(DEFAULT_FONT_SIZE / 3);

        addChildDrawable(mDayDrawable);
        addChildDrawable(mMonthDrawable);
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mDayDrawable);
        addChildDrawable(mMonthDrawable);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    protected void computeSize() {

        float[] size1 = mDayDrawable.measureText();
        float[] size2 = mMonthDrawable.measureText();

        setNormalizedWidth(Math.max(size1[0], size2[0]) / getContainerWidth());
        float totalHeight = size1[1] + size2[1];
        setNormalizedHeight(totalHeight / getContainerHeight());

        // Day centred in the top slice, month in the bottom. For example, a 60 px day and 20 px
        // month give a total of 80, with centres at 0.375 and 0.875.
        mDayDrawable.setNormalizedCenterY(size1[1] / totalHeight / 2);
        mMonthDrawable.setNormalizedCenterY(1 - size2[1] / totalHeight / 2);
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        // Keeps the 3:1 ratio between day and month after a resize.
        mDayDrawable.setFontSize(fontSize);
        mMonthDrawable.setFontSize(fontSize / 3);
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(5);
        }
    }


}
