package com.fendevan.core.subtitle.text;

import android.text.Layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.core.subtitle.AnchorTextBoxAlignment;
import com.fendevan.core.subtitle.TextListFormat;
import com.fendevan.data.bean.subtitle.SubtitleAnimation;

/**
 * Style settings for one subtitle text item, covering layout, font, colour, stroke, shadow and
 * list format. Opacity values and width fractions are floats, while colours are ints.
 */
public interface SubtitleTextStyle {
    void setLineSpacingScale(final float spacing);

    void setMinWidth(float minWidth);

    float getMaxWidth();

    void setMaxWidth(float maxWidth);

    Layout.Alignment getAlignment();

    void setAlignment(Layout.Alignment alignment);

    /**
     * Never null, per its annotation.
     */
    @NonNull
    AnchorTextBoxAlignment getAnchorTextBoxAlignment();

    void setAnchorTextBoxAlignment(AnchorTextBoxAlignment myAnchorTextAlignment);

    boolean isTextVertical();

    void setTextVertical(boolean textVertical);

    int getTextCase();

    void setTextCase(final int textCase);

    float getLetterSpacing();

    void setLetterSpacing(final float spacing);

    /**
     * Font path and font name may be null, so callers must check before use.
     */
    @Nullable
    String getFontPath();

    void setFontPath(String fontName);

    @Nullable
    String getFontName();

    void setFontName(String fontName);

    int getTextColor();

    void setTextColor(int color);

    float getOpacity();

    void setTextColorOpacity(float alpha);

    boolean isUnderLine();

    void setUnderLine(boolean underLine);

    int getTextType();

    int getTextStrokeColor();

    void setTextStrokeColor(final int strokeColor);

    float getStrokeColorOpacity();

    void setTextStrokeColorOpacity(float opacity);

    float getTextStrokeWidthFraction();

    void setTextStrokeWidthFraction(float widthFraction);

    int getTextShadowColor();

    void setTextShadowColor(int color);

    float getTextShadowOpacity();

    void setTextShadowOpacity(float opacity);

    float getTextShadowRadius();

    void setTextShadowRadius(float shadowRadius);

    float getFontSize();

    void setFontSize(final float fontSize);

    float getLineSpacingScale();

    TextListFormat getTextListFormat();

    void setTextListFormat(TextListFormat format);

    /**
     * May be null, per its annotation.
     */
    @Nullable
    SubtitleAnimation getSubtitleAnimation();

    float getWidth();

    double getFontPrice();

    int supportMaxLines();

    /**
     * 表示需要支持字号
     */
    boolean supportChangeFontSize();
}
