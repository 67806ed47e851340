/*
 * Draws a translucent rounded background over innerRect for a video slice. When the label fits, it
 * also draws a centred duration such as "3.2s", and drawForeground adds left and right arrows
 * unless frozen. draw clamps the background bounds, checks isLabelVisible, then calls updateLabel.
 * updateLabel turns the slice's speed-adjusted duration into rounded seconds, and re-formats and
 * re-measures the text only when that rounded value moves by at least threshold. The text is then
 * held horizontally inside the host view and right of offset.
 */
package com.fendevan.editorwidget.editableitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.TimeRange;

import app.permission.DeviceUtils;

import java.util.Locale;

public class SliceDurationLabel extends DecorDrawer {
    protected VideoSlice slice;
    protected TimeRange timeRange;
    protected TextPaint textPaint;
    private final Paint.FontMetrics fontMetrics;
    protected String label = null;
    /**
     * Last shown value in rounded seconds. Because it starts at 0, a first duration that rounds to
     * 0 leaves label null, so no text is drawn.
     */
    protected float durationSeconds;
    /**
     * Width of the current label in pixels. isLabelVisible reads the value from the previous
     * updateLabel, so it is 0 before any label exists.
     */
    protected float labelWidth;
    private float offset = 0;
    private boolean frozen = false;
    private boolean backgroundHidden = false;
    private int backgroundColor = 0x66000000;
    protected int decimalPlaces = 1;
    /**
     * Divisor that turns microseconds into units of the last shown digit. With 1 decimal place it
     * is 10^5, so 3,260,000 us becomes 32.6, rounds to 33, and precisionFactor 10 gives 3.3 s.
     */
    protected float roundingScale = (float) Math.pow(10, 6 - decimalPlaces);
    protected float precisionFactor = (float) Math.pow(10, (decimalPlaces));
    /**
     * This is 0.01 for one decimal place, far below the 0.1 step, so any real change in the
     * rounded value passes while float noise does not.
     */
    protected float threshold = (float) Math.pow(0.1, decimalPlaces + 1);
    private boolean labelEnabled = true;
    private final int padding;
    private long originalDurationUs;
    private final int spacing;
    private final Drawable arrowDrawable;
    private final View host;

    public SliceDurationLabel(View host) {
        super();
        Context context = host.getContext();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DeviceUtils.dpToPx(context, 14));
        textPaint.setColor(Color.WHITE);
        fontMetrics = textPaint.getFontMetrics();
        padding = DeviceUtils.dpToPx(context, 5);
        arrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_decor_arrow_none);
        spacing = DeviceUtils.dpToPx(context, 5);
        this.host = host;
    }

    protected boolean isLabelVisible() {
        // The label shows only when the rect is wider than the text, its left edge sits at least
        // labelWidth plus padding inside the host's right side, and its right edge lies at least
        // padding plus offset plus labelWidth from the left.
        return labelEnabled && innerRect.width() > labelWidth &&
                innerRect.left <= host.getWidth() - padding - labelWidth &&
                innerRect.right >= padding + offset + labelWidth;
    }

    protected void updateLabel() {
        if (slice == null) {
            return;
        }
        // With a time range, its duration is divided by the slice's average speed, so 4,000,000 us
        // at speed 2 gives 2,000,000 us. Otherwise the slice supplies its own speed-adjusted
        // duration.
        long durationUs = timeRange != null ?
                Math.round(timeRange.getDurationUs() / slice.getAverageSpeed()) :
                slice.getDurationUsWithSpeed();
        float durationSecondsNew = Math.round(durationUs / roundingScale) / precisionFactor;
        // Skipping unchanged values avoids a String.format and a measureText on every frame.
        if (Math.abs(durationSecondsNew - durationSeconds) >= threshold) {
            durationSeconds = durationSecondsNew;

            // Uses the default locale, so the decimal separator may be a comma; the "s" suffix
            // follows the number.
            label = String.format(Locale.getDefault(),
                    "%." + decimalPlaces + "fs", durationSeconds);

            labelWidth = textPaint.measureText(label);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Hiding the background also hides the label, since both are drawn only inside this
        // branch.
        if (!backgroundHidden) {
            // The paint is shared, so any transfer mode left on it is cleared before filling.
            paint.setXfermode(null);
            paint.setColor(backgroundColor);

            // The background is clamped so it starts no further left than -getInnerPaddingHorizontal() and ends
            // no further right than screenWidth plus getInnerPaddingHorizontal().
            float left = Math.max(-getInnerPaddingHorizontal(), innerRect.left + getInnerPaddingHorizontal());
            float right = Math.min(innerRect.right - getInnerPaddingHorizontal(), screenWidth + getInnerPaddingHorizontal());
            canvas.drawRoundRect(left, innerRect.top, right, innerRect.bottom, innerRadius, innerRadius, paint);

            if (isLabelVisible()) {
                // Subtracting half of top and half of bottom centres the glyph box on the rect:
                // with top -15, bottom 4 and centreY 50, the baseline is 55.5.
                float fontBaseline = (getCenterY() - fontMetrics.top / 2f - fontMetrics.bottom / 2f);

                // Updating only when visible means a hidden label keeps its old text until it
                // shows again.
                updateLabel();
                if (label != null) {
                    // keep the label inside the host, right of the offset
                    float halfLabel = labelWidth / 2 + padding + offset;
                    // The centre is held between padding + offset + half the label and host width
                    // - padding - half the label. With host 1000, label 60, padding 10 and offset
                    // 0 the range is 40 to 960, so a rect centred at -20 puts the text at 40. If
                    // the range is empty, the right bound wins.
                    float textCenter = Math.min(
                            host.getWidth() - labelWidth / 2 - padding,
                            Math.max(getCenterX(), halfLabel));
                    canvas.drawText(label, textCenter, fontBaseline, textPaint);
                }
            }
        }
    }

    @Override
    protected void drawForeground(Canvas canvas) {
        // Frozen suppresses only the arrows drawn here.
        if (frozen) {
            return;
        }
        leftArrow.draw(canvas);
        rightArrow.draw(canvas);
    }

    protected float getCenterX() {
        return innerRect.centerX();
    }

    protected float getCenterY() {
        return innerRect.centerY();
    }


    /**
     * Sets decimal places for the label
     */
    public void setDecimalPlaces(int value) {
        decimalPlaces = value;
        // Recomputes the derived values the same way the field initialisers do; for 2 places they
        // become 10^4, 100 and 0.001.
        roundingScale = (float) Math.pow(10, 6 - decimalPlaces);
        precisionFactor = (float) Math.pow(10, (decimalPlaces));
        threshold = (float) Math.pow(0.1, decimalPlaces + 1);
        // Forces the next updateLabel call to re-format the label with the new digit count.
        durationSeconds = -1;
    }

    /**
     * Sets drawing frozen state
     */
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Sets rectangle visibility
     */
    public void setBackgroundHidden(boolean hidden) {
        backgroundHidden = hidden;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setSlice(VideoSlice slice) {
        this.slice = slice;
        originalDurationUs = slice == null ? -1 : slice.getOriginalDurationUsForTrimmingWithoutSpeed();
    }

    /**
     * Enables or disables label drawing
     */
    public void setLabelEnabled(boolean labelEnabled) {
        this.labelEnabled = labelEnabled;
    }

    /**
     * Sets the time range used for the label duration.
     */
    public void setTimeRange(TimeRange timeRange) {
        // A non-null range takes precedence over the slice's own duration, and the label picks up
        // the change on the next visible draw.
        this.timeRange = timeRange;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
