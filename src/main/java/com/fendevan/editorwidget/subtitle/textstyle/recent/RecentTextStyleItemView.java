/*
 * Draws a fixed preview string centred in the view, styled by a RecentTextStyleBean. It draws in
 * three layers: an optional rounded label box, the filled text with its shadow, then an optional
 * outline on top. setTextStyle stores the style, sets its typeface and asks for a redraw. onDraw
 * draws nothing until a non-null style is set. The alpha of every colour is scaled by the style's
 * opacity before drawing.
 */
package com.fendevan.editorwidget.subtitle.textstyle.recent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fendevan.editorwidget.R$string;
import com.fendevan.videogenerator.font.FontHelper;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;

import app.permission.DeviceUtils;

public class RecentTextStyleItemView extends View {

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    /**
     * These sizes are converted from dp once, here. The smaller label size keeps the padded box
     * inside the tile.
     */
    private final float plainTextSize;
    private final float labelTextSize;
    private final int labelPaddingX;
    private final int labelPaddingY;

    private RecentTextStyleBean style;
    private final String text;

    public RecentTextStyleItemView(Context context) {
        this(context, null);
    }

    public RecentTextStyleItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentTextStyleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        plainTextSize = DeviceUtils.dpToPx(context, 19);
        labelTextSize = DeviceUtils.dpToPx(context, 14);
        labelPaddingX = DeviceUtils.dpToPx(context, 7);
        labelPaddingY = DeviceUtils.dpToPx(context, 4);

        text = context.getString(R$string.editor_text_style_item_text);

        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no style set, nothing is drawn.
        if (style == null) {
            return;
        }

        // A label colour with zero alpha counts as no label, and this also picks the larger plain
        // text size.
        final boolean labelVisible = Color.alpha(style.labelColor) > 0;
        textPaint.setTextSize(labelVisible ? labelTextSize : plainTextSize);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        if (labelVisible) {
            // The bounds are measured after the text size is set, so the box fits the text as
            // drawn. For example, bounds of 60x20 px with paddings of 14 and 8 px give an 88x36
            // box.
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            final float labelWidth = textBounds.width() + labelPaddingX * 2;
            final float labelHeight = textBounds.height() + labelPaddingY * 2;
            textPaint.setStyle(Paint.Style.FILL);
            // Scales the label alpha by opacity. For example, alpha 200 at opacity 0.5 gives 100,
            // and the int cast truncates any fraction.
            textPaint.setColor(SubtitleUtil.withAlpha(style.labelColor, (int) (Color.alpha(style.labelColor) * style.opacity)));
            // A fraction of 1 makes the ends fully round. For an 88x36 box, a fraction of 0.5
            // gives radius 0.5 * 36 / 2 = 9.
            final float corner = style.labelCornerFraction * Math.min(labelWidth, labelHeight) / 2f;
            final float left = centerX - labelWidth / 2f;
            final float top = centerY - labelHeight / 2f;
            final float right = centerX + labelWidth / 2f;
            final float bottom = centerY + labelHeight / 2f;
            canvas.drawRoundRect(left, top, right, bottom, corner, corner, textPaint);
        }

        // The shadow is centred with no offset. It stays set on the paint for the fill pass and is
        // cleared only before the stroke pass.
        textPaint.setShadowLayer(style.textShadowRadius,
                0, 0,
                SubtitleUtil.withAlpha(style.textShadowColor, (int) (Color.alpha(style.textShadowColor) * style.opacity)));

        // The label pass may have left the paint in FILL with the label colour, so style and
        // colour are set again before the text.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(SubtitleUtil.withAlpha(style.textColor, (int) (Color.alpha(style.textColor) * style.opacity)));

        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically on centerY rather than putting the baseline there.
        final float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2f;

        canvas.drawText(text, centerX, baseline, textPaint);

        // The outline is drawn only when the colour is non-zero and the width is positive. It is
        // drawn after the fill so it sits on top.
        if (style.textStrokeColor != 0 && style.textStrokeWidthFraction > 0f) {
            // Clears the shadow so the outline does not cast a second shadow.
            textPaint.setShadowLayer(0f, 0f, 0f, 0);
            textPaint.setStyle(Paint.Style.STROKE);
            // Stroke width is the fraction times the text size times 0.05. For example, a fraction
            // of 1 at 38 px text gives a 1.9 px stroke.
            textPaint.setStrokeWidth(style.textStrokeWidthFraction * textPaint.getTextSize() * 5e-2f);
            textPaint.setColor(SubtitleUtil.withAlpha(style.textStrokeColor, (int) (Color.alpha(style.textStrokeColor) * style.opacity)));

            canvas.drawText(text, centerX, baseline, textPaint);
        }
    }

    /**
     * A null style keeps the previous typeface and makes onDraw return early. postInvalidate
     * allows this to be called from a non-UI thread.
     */
    public void setTextStyle(RecentTextStyleBean style) {
        this.style = style;
        if (style != null) {
            textPaint.setTypeface(FontHelper.getCachedTypeface(style.fontName));
        }
        postInvalidate();
    }
}
