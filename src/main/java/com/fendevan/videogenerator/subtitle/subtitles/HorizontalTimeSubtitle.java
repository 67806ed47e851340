/*
 * Shows the current time, read once at construction, as a large time text. In 12-hour mode only, a
 * smaller AM/PM text sits to its right, set lower at a Y center of 0.65. The system's 12/24-hour
 * setting decides whether mPeriodDrawable exists. computeSize, setFontSizeInternal and
 * onReAddChildren therefore all check it for null.
 */
package com.fendevan.videogenerator.subtitle.subtitles;

import android.text.Layout;
import android.text.format.DateFormat;

import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;

import app.core.MediaApplication;

public class HorizontalTimeSubtitle extends VideoSubtitleDrawable {
    private VideoTextDrawable mTimeDrawable;
    private VideoTextDrawable mPeriodDrawable;

    public HorizontalTimeSubtitle() {
        boolean is24HourFormat = DateFormat.is24HourFormat(MediaApplication.getInstance2());
        long millis = System.currentTimeMillis();
        // Both patterns end in ",aa", so the split puts the period at index 1, though it is read
        // only in 12-hour mode.
        String[] timeArray = DateFormat.format(is24HourFormat ? "HH:mm,aa" : "h:mm,aa", millis)
                .toString().split(",");

        setDescription(DateFormat.format(is24HourFormat ? "HH:mm" : "h:mm aa", millis).toString());

        mTimeDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTimeDrawable.setNormalizedCenterY(0.5f);
        mTimeDrawable.setText(timeArray[0]);
        mTimeDrawable.setFontName("OpenSans-CondensedBold");
        mTimeDrawable.setFontSize(30f);

        addChildDrawable(mTimeDrawable);

        if (!is24HourFormat) {
            mPeriodDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_NORMAL);
            mPeriodDrawable.setNormalizedCenterY(0.65f);
            mPeriodDrawable.setText(timeArray[1]);
            mPeriodDrawable.setFontName("OpenSans-CondensedBold");
            mPeriodDrawable.setFontSize(10);

            addChildDrawable(mPeriodDrawable);
        }
    }

    @Override
    protected void computeSize() {
        float[] m = mTimeDrawable.measureText();
        float t = m[0];
        float space = 0;
        if (mPeriodDrawable != null) {
            float[] p = mPeriodDrawable.measureText();
            // The gap before the period is half the period's width. Example: time 100 and period
            // 30 wide give a gap of 15 and a total of 145, so the period is centered at about
            // 0.897 and the time at about 0.345.
            space += p[0] * 0.5f;
            t += p[0] + space;
            mPeriodDrawable.setNormalizedCenterX(1 - p[0] / t / 2);
        }
        mTimeDrawable.setNormalizedCenterX(m[0] / t / 2);
        setNormalizedWidth(t / getContainerWidth());
        // Height follows the time text alone.
        setNormalizedHeight(m[1] / getContainerHeight());
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTimeDrawable.setFontSize(fontSize);
        if (mPeriodDrawable != null) {
            // Keeps the 3:1 ratio of the starting sizes 30 and 10.
            mPeriodDrawable.setFontSize(fontSize / 3f);
        }
    }

    @Override
    public int getType() {
        return 4;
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
