package com.fendevan.core.subtitle.subtitles;

import android.text.Layout;
import android.text.format.DateFormat;

import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;

/**
 * Hour, minute and date stacked vertically. All three are taken once at creation and never
 * updated.
 */
public class VerticalTimeSubtitle extends VideoSubtitleDrawable {

    private static final float DEFAULT_FONT_SIZE = 18f * 3;
    private VideoTextDrawable mHourDrawable;
    private VideoTextDrawable mMinuteDrawable;
    private VideoTextDrawable mDateDrawable;

    {
        // One timestamp feeds all three parts and the description, so they stay consistent.
        long time = System.currentTimeMillis();

        // One format call with commas yields three parts. The date part "MMMM dd" has a space but
        // no comma.
        CharSequence temp = DateFormat.format("HH,mm,MMMM dd", time);
        String[] timeTexts = temp.toString().split(",");

        setDescription(DateFormat.format("HH:mm MMMM dd", time).toString());

        mHourDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mHourDrawable.setNormalizedCenterX(0.5f);
        mHourDrawable.setText(timeTexts[0]);
        mHourDrawable.setFontName("OpenSans-CondensedBold");
        mHourDrawable.setFontSize(DEFAULT_FONT_SIZE);

        mMinuteDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mMinuteDrawable.setNormalizedCenterX(0.5f);
        mMinuteDrawable.setText(timeTexts[1]);
        mMinuteDrawable.setFontName("OpenSans-CondensedBold");
        mMinuteDrawable.setFontSize(DEFAULT_FONT_SIZE);

        mDateDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mDateDrawable.setNormalizedCenterX(0.5f);
        mDateDrawable.setText(timeTexts[2]);
        // The date font is one third of the hour and minute font.
        mDateDrawable.setFontSize(DEFAULT_FONT_SIZE / 3);

        addChildDrawable(mHourDrawable);
        addChildDrawable(mMinuteDrawable);
        addChildDrawable(mDateDrawable);
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mHourDrawable);
        addChildDrawable(mMinuteDrawable);
        addChildDrawable(mDateDrawable);
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    protected void computeSize() {

        float[] size1 = mHourDrawable.measureText();
        float[] size2 = mMinuteDrawable.measureText();
        float[] size3 = mDateDrawable.measureText();

        setNormalizedWidth(Math.max(size1[0], Math.max(size3[0], size2[0])) / getContainerWidth());
        float totalHeight = size1[1] + size2[1] + size3[1];
        setNormalizedHeight(totalHeight / getContainerHeight());

        // Each part is centred in its own slice. For example, hour 60, minute 60 and date 20 give
        // a total of 140, with centres at about 0.214, 0.643 and 0.929.
        mHourDrawable.setNormalizedCenterY(size1[1] / totalHeight / 2);
        mMinuteDrawable.setNormalizedCenterY((size1[1] + size2[1] / 2) / totalHeight);
        mDateDrawable.setNormalizedCenterY(1 - size3[1] / 2 / totalHeight);
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mHourDrawable.setFontSize(fontSize);
        mMinuteDrawable.setFontSize(fontSize);
        // Keeps the date at one third of the hour and minute size after a resize.
        mDateDrawable.setFontSize(fontSize / 3);
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(5);
        }
    }
}
