/*
 * Draws a slice's duration overlay on a timeline view, with a rounded box over the slice's inner
 * bounds, optional tint outside it, edge arrows and a centred seconds label such as "2.3s". The
 * setters only store state, and draw reads it on each pass. The label text is rebuilt lazily
 * inside draw, and only once the label is judged visible. The duration comes from the time range
 * when one is set, scaled by the slice's average speed. Otherwise it comes from the slice's
 * speed-adjusted duration.
 */
package com.fendevan.editorwidget.editableitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.TimeRange;

import java.util.Locale;

import app.anim.DensityUtils;

public class SliceDurationItem extends ItemDecorRenderer {
    private final View view;
    protected VideoSlice slice;
    protected TimeRange timeRange;
    protected String label = null;
    protected float durationSeconds;
    protected float labelWidth;
    private long originalDurationUs;
    protected TextPaint textPaint;
    private final Paint.FontMetrics fontMetrics;
    private final int padding;
    private final Drawable arrowDrawable;
    private final int margin;
    private int highlightColor = Color.WHITE;
    private Paint linePaint;
    private float offsetX = 0;
    private boolean hidden = false;
    private boolean skipDraw = false;
    protected int decimals = 1;
    /**
     * These three values follow from decimals and must stay consistent, so setPrecision recomputes
     * all of them together.
     */
    protected float scaleFactor = (float) Math.pow(10, 6 - decimals);
    protected float divisor = (float) Math.pow(10, decimals);
    protected float changeThreshold = (float) Math.pow(0.1, decimals + 1);
    private boolean labelEnabled = true;

    public SliceDurationItem(View view) {
        super();
        Context context = view.getContext();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.dp2px(context, 14));
        textPaint.setColor(Color.WHITE);
        fontMetrics = textPaint.getFontMetrics();
        padding = DensityUtils.dp2px(context, 5);
        arrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_decor_arrow_none);
        margin = DensityUtils.dp2px(context, 5);
        this.view = view;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    /**
     * Uses the labelWidth measured on an earlier updateLabel call, which starts at 0. The inner
     * bounds must be wider than the label and overlap the view far enough, after padding and
     * offsetX, for the whole label to fit.
     */
    protected boolean isLabelVisible() {
        return labelEnabled
                && innerBounds.width() > labelWidth
                && innerBounds.left <= view.getWidth() - padding - labelWidth
                && innerBounds.right >= padding + offsetX + labelWidth;
    }

    protected void updateLabel() {
        if (slice == null) {
            return;
        }

        // A set time range takes precedence over the slice's own duration
        long durationUs = timeRange != null ? Math.round(timeRange.getDurationUs() / slice.getAverageSpeed())
                : slice.getDurationUsWithSpeed();

        // With decimals 1, scaleFactor is 100000 and divisor 10, so 2345678 µs gives 23.45678,
        // which rounds to 23 and becomes 2.3 seconds.
        float durationSeconds = Math.round(durationUs / scaleFactor) / divisor;
        // Skips reformatting and remeasuring when the value moved less than the threshold. Because
        // durationSeconds starts at 0, a zero duration leaves label null and no text is drawn.
        if (Math.abs(durationSeconds - this.durationSeconds) < changeThreshold) {
            return;
        }
        this.durationSeconds = durationSeconds;

        label = String.format(Locale.getDefault(), "%." + decimals + "fs", this.durationSeconds);
        labelWidth = textPaint.measureText(label);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (skipDraw) {
            return;
        }
        paint.setXfermode(null);
        paint.setColor(Color.TRANSPARENT);
        // Any colour other than white fills the full-height strips left and right of the inner
        // bounds.
        if (highlightColor != Color.WHITE) {
            linePaint.setColor(highlightColor);
            canvas.drawRect(new RectF(0, 0, innerBounds.left, view.getHeight()), linePaint);
            canvas.drawRect(new RectF(innerBounds.right, 0, view.getWidth(), view.getHeight()), linePaint);
        }

        // Clamps the box horizontally to the display width, extended by the inner padding on both
        // sides.
        float left = Math.max(-getInnerPaddingHorizontal(), innerBounds.left + getInnerPaddingHorizontal());
        float top = innerBounds.top;
        float right = Math.min(innerBounds.right - getInnerPaddingHorizontal(), displayWidth + getInnerPaddingHorizontal());
        float bottom = innerBounds.bottom;
        canvas.drawRoundRect(left, top, right, bottom, innerRadius, innerRadius, paint);

        if (isLabelVisible()) {
            // The font metrics top is negative, so subtracting the average of top and bottom
            // centres the glyphs vertically on the label's Y.
            float baseline = getLabelY() - fontMetrics.top / 2 - fontMetrics.bottom / 2;
            updateLabel();
            if (label != null) {
                float minX = labelWidth / 2 + padding + offsetX;
                float maxX = view.getWidth() - labelWidth / 2 - padding;
                // Keeps the label's centre between minX and maxX. For example, with a width of
                // 1000, a label 60 wide, padding 15 and offsetX 0, it lands between 45 and 955.
                float titleX = Math.min(maxX, Math.max(getLabelX(), minX));
                canvas.drawText(label, titleX, baseline, textPaint);
            }
        }
    }

    @Override
    protected void drawArrows(Canvas canvas) {
        // Hiding affects only the arrows, while setSkipDraw stops everything after the base draw.
        if (hidden) {
            return;
        }
        leftArrow.draw(canvas);
        rightArrow.draw(canvas);
    }

    protected float getLabelX() {
        return innerBounds.centerX();
    }

    protected float getLabelY() {
        return innerBounds.centerY();
    }

    public void setPrecision(int decimals) {
        this.decimals = decimals;
        scaleFactor = (float) Math.pow(10, 6 - decimals);
        divisor = (float) Math.pow(10, decimals);
        changeThreshold = (float) Math.pow(0.1, decimals + 1);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setSkipDraw(boolean skipDraw) {
        this.skipDraw = skipDraw;
    }

    public void setSlice(VideoSlice slice) {
        this.slice = slice;
        // The stored duration is -1 when the slice is null.
        this.originalDurationUs = slice == null ? -1 : slice.getOriginalDurationUsForTrimmingWithoutSpeed();
    }

    public void setLabelEnabled(boolean enabled) {
        labelEnabled = enabled;
    }

    public void setTimeRange(TimeRange timeRange) {
        this.timeRange = timeRange;
    }

    /**
     * The offset widens the left inset used both by the visibility check and by the label's
     * minimum X.
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }
}
