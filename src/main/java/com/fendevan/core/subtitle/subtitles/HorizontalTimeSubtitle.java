package com.fendevan.core.subtitle.subtitles;

import android.text.Layout;
import android.text.format.DateFormat;

import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;

import app.di7.BaseEditorActivity;

/**
 * Shows the time read once at construction. 12-hour mode adds a smaller period drawable on the
 * right; 24-hour mode leaves mPeriodDrawable null.
 */
public class HorizontalTimeSubtitle extends VideoSubtitleDrawable {
    private VideoTextDrawable mTimeDrawable;
    private VideoTextDrawable mPeriodDrawable;

    public HorizontalTimeSubtitle() {
        boolean is24HourFormat = DateFormat.is24HourFormat(BaseEditorActivity.getInstance());
        long now = System.currentTimeMillis();
        // Both patterns keep ",aa", so the split always has an index 1, even though 24-hour mode
        // uses only index 0.
        String pattern = is24HourFormat ? "HH:mm,aa" : "h:mm,aa";
        String[] data = DateFormat.format(pattern, now).toString().split(",");
        String description = DateFormat.format(is24HourFormat ? "HH:mm" : "h:mm aa", now).toString();
        setDescription(description);

        if (is24HourFormat) {
            mTimeDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
            mTimeDrawable.setNormalizedCenterY(0.5f);
            mTimeDrawable.setText(data[0]);
            mTimeDrawable.setFontName("OpenSans-CondensedBold");
            mTimeDrawable.setFontSize(30);
            addChildDrawable(mTimeDrawable);
        } else {
            mTimeDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
            mTimeDrawable.setNormalizedCenterY(0.5f);
            mTimeDrawable.setText(data[0]);
            mTimeDrawable.setFontName("OpenSans-CondensedBold");
            mTimeDrawable.setFontSize(30);
            addChildDrawable(mTimeDrawable);

            mPeriodDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_NORMAL);
            // Sits lower than the time (0.65 against 0.5) and starts at one third of its size.
            mPeriodDrawable.setNormalizedCenterY(0.65f);
            mPeriodDrawable.setText(data[1]);
            mPeriodDrawable.setFontName("OpenSans-CondensedBold");
            mPeriodDrawable.setFontSize(10);
            addChildDrawable(mPeriodDrawable);
        }
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTimeDrawable.setFontSize(fontSize);
        if (mPeriodDrawable != null)
            mPeriodDrawable.setFontSize(fontSize / 3f);
    }

    @Override
    protected void computeSize() {
        float[] timeRect = mTimeDrawable.measureText();
        float fullWidth = timeRect[0];
        if (mPeriodDrawable != null) {
            float[] periodRect = mPeriodDrawable.measureText();
            // The period takes its own width plus half again as a gap. Time 90 px and period 20 px
            // give 120 px, a time centre of 0.375 and a period centre near 0.917.
            fullWidth += periodRect[0] + periodRect[0] / 2f;
            mPeriodDrawable.setNormalizedCenterX(1 - periodRect[0] / fullWidth / 2);
        }
        mTimeDrawable.setNormalizedCenterX(timeRect[0] / fullWidth / 2);
        setNormalizedWidth(fullWidth / getContainerWidth());
        // Height follows the time text only.
        setNormalizedHeight(timeRect[1] / getContainerHeight());
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(4);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mTimeDrawable);
        if (mPeriodDrawable != null) {
            addChildDrawable(mPeriodDrawable);
        }
    }

}
