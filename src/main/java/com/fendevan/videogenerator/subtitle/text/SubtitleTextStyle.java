/*
 * Declares the styling contract for one subtitle: width limits, line count, case, font size and
 * face, letter and line spacing, alignment, vertical layout, text color and opacity, list format,
 * shadow, stroke, anchoring, underline and an optional animation. It holds no state or logic;
 * implementers decide how each value is stored and rendered. Most properties come as getter and
 * setter pairs, while some, such as the width, type, font price and animation, can only be read.
 */
package com.fendevan.videogenerator.subtitle.text;

import android.text.Layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.subtitle.SubtitleAnimation;
import com.fendevan.videogenerator.subtitle.AnchorTextBoxAlignment;
import com.fendevan.videogenerator.subtitle.TextListFormat;

public interface SubtitleTextStyle {

    /**
     * 字幕的最大宽度
     */
    float getMaxWidth();

    void setMaxWidth(float width);

    /**
     * Only a setter is declared for the minimum width; this contract has no matching getter.
     */
    void setMinWidth(float w);

    /**
     * 字幕的最大行数
     */
    int supportMaxLines();

    int getTextType();

    /**
     * 切换大小写
     */
    void setTextCase(int type);

    /**
     * 获取大小写类型
     */
    int getTextCase();

    /**
     * 是否支持改变字号
     */
    boolean supportChangeFontSize();

    /**
     * 获取字号
     */
    float getFontSize();

    /**
     * 设置字体大小
     */
    void setFontSize(float fontSize);

    /**
     * 设置字间距
     */
    void setLetterSpacing(float spacing);

    /**
     * 获取字间距
     */
    float getLetterSpacing();

    /**
     * 获取字幕的宽度
     */
    float getWidth();

    /**
     * 设置对齐样式
     */
    void setAlignment(Layout.Alignment alignment);

    /**
     * 获取 Align
     */
    Layout.Alignment getAlignment();

    /**
     * 是否竖向排版
     */
    boolean isTextVertical();

    /**
     * 设置竖向排版
     */
    void setTextVertical(boolean isVertical);

    /**
     * 获取字体
     */
    @Nullable
    String getFontPath();

    /**
     * 设置字体
     */
    void setFontPath(String fontPath);

    void setFontName(String fontName);

    /**
     * May return null, like the font path, so callers must handle a missing name.
     */
    @Nullable
    String getFontName();

    /**
     * Declared as a double, unlike the float-typed size and spacing values.
     */
    double getFontPrice();

    float getOpacity();

    int getTextColor();

    void setTextColor(int textColor);

    /**
     * Opacity of the text color is set separately from the color value passed to setTextColor.
     */
    void setTextColorOpacity(float opacity);

    TextListFormat getTextListFormat();

    void setTextListFormat(TextListFormat textListFormat);

    /**
     * 设置阴影的透明度
     */
    void setTextShadowOpacity(float alpha);

    /**
     * 获取阴影的透明度
     */
    float getTextShadowOpacity();

    /**
     * 设置阴影的半径
     */
    void setTextShadowRadius(float shadowRadius);

    /**
     * 获取阴影的半径
     */
    float getTextShadowRadius();

    /**
     * 配置阴影颜色
     */
    void setTextShadowColor(int color);

    /**
     * 获取阴影颜色
     */
    int getTextShadowColor();

    /**
     * 配置描边的宽度
     */
    void setTextStrokeWidthFraction(float widthFraction);

    /**
     * 获取描边的宽度
     */
    float getTextStrokeWidthFraction();

    /**
     * 获取描边的颜色
     */
    int getTextStrokeColor();

    /**
     * 获取描边的透明度
     */
    float getStrokeColorOpacity();

    /**
     * 配置描边的颜色
     */
    void setTextStrokeColor(int color);

    /**
     * 设置描边透明度
     */
    void setTextStrokeColorOpacity(float opacity);

    /**
     * 获取锚点
     * @return Anchor point
     */
    @NonNull
    AnchorTextBoxAlignment getAnchorTextBoxAlignment();

    /**
     * 设置锚点
     */
    void setAnchorTextBoxAlignment(AnchorTextBoxAlignment anchorTextBoxAlignment);

    /**
     * 是否有下划线
     * @return 是否有下划线
     */
    boolean isUnderLine();

    /**
     * 是否有下划线
     * @param underLine 是否有下划线
     */
    void setUnderLine(boolean underLine);

    float getLineSpacingScale();

    void setLineSpacingScale(float lineSpacingScale);

    /**
     * Nullable, so a subtitle may have no animation and callers must check before use.
     */
    @Nullable SubtitleAnimation getSubtitleAnimation();

}
