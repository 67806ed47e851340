/*
 * Icon-font text view that previews a colour theme: the glyphs are outlined in the theme's stroke
 * colour, filled with its text colour, and drawn over its label colour as background. onDraw runs
 * the parent's drawing twice, first with a stroke paint and then with a fill paint, and swaps the
 * text colour in between.
 */
package com.fendevan.editorwidget.subtitle.textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.subtitle.TextColorTheme;
import com.fendevan.editorwidget.IconFontView;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;

public class TextColorThemeView extends IconFontView {

    /**
     * Outline width: 4 design units converted to pixels once, when the class loads.
     */
    private static final float STROKE_WIDTH = SubtitleUtil.designToPx(4.0F);
    private int strokeColor;

    public TextColorThemeView(Context context) {
        super(context);
    }

    public TextColorThemeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextColorThemeView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initFont(Context context) {
        super.initFont(context);
        // The stroke colour starts fully transparent, so a view with no theme set shows only the
        // filled glyphs.
        strokeColor = 0x00000000;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text colours are saved before setTextColor replaces them with the stroke colour, and
        // are restored for the fill pass so the fill keeps the theme's text colour.
        ColorStateList textColors = getTextColors();

        Paint paint = getPaint();
        // 绘制描边
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        setTextColor(strokeColor);
        paint.setStrokeWidth(STROKE_WIDTH);
        super.onDraw(canvas);

        // 绘制文字本身
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        super.onDraw(canvas);
    }

    /**
     * The stroke colour is only stored here and takes effect at the next onDraw.
     */
    public void setTextColorTheme(@NonNull TextColorTheme theme) {
        strokeColor = theme.getStrokeColor();
        setTextColor(theme.getTextColor());
        setBackgroundColor(theme.getLabelColor());
    }
}
