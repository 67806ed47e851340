/*
 * Moves subtitle styling between SubtitleLabelStyle and TextColorTheme field by field, and builds
 * an in-between theme for a given progress. The two copy methods mirror each other, including the
 * renamed pairs strokeColor and textStrokeColor, and labelRoundCornerFraction and
 * labelCornerFraction, so a field added to one side needs adding to both.
 */
package com.fendevan.core.util;

import androidx.annotation.NonNull;

import com.fendevan.core.subtitle.SubtitleLabelStyle;
import com.fendevan.data.bean.subtitle.TextColorTheme;

import app.anim.Interpolator2;

public class TextColorThemes {

    /**
     * Blends two themes at process: the four colors go through ColorUtils2.blendColors, which
     * truncates each channel toward zero, and the seven numeric fields go through
     * Interpolator2.evaluate.
     */
    @SuppressWarnings("WeakerAccess")
    public static TextColorTheme interpolateTheme(float process, TextColorTheme start, TextColorTheme end) {
        // If either end is missing, the result is null rather than the other end.
        if (start == null || end == null) {
            return null;
        }
        // When equals matches, start itself is returned instead of a new theme, so a caller that
        // modifies the result also modifies start.
        if (start.equals(end)) {
            return start;
        }
        TextColorTheme theme = new TextColorTheme();
        theme.setTextColor(ColorUtils2.blendColors(process, start.getTextColor(), end.getTextColor()));
        theme.setStrokeColor(ColorUtils2.blendColors(process, start.getStrokeColor(), end.getStrokeColor()));
        theme.setStrokeWidthFraction(Interpolator2.evaluate(process, start.getStrokeWidthFraction(), end.getStrokeWidthFraction()));
        theme.setShadowColor(ColorUtils2.blendColors(process, start.getShadowColor(), end.getShadowColor()));
        theme.setShadowRadius(Interpolator2.evaluate(process, start.getShadowRadius(), end.getShadowRadius()));
        theme.setLabelColor(ColorUtils2.blendColors(process, start.getLabelColor(), end.getLabelColor()));
        theme.setLabelRoundCornerFraction(Interpolator2.evaluate(process, start.getLabelRoundCornerFraction(), end.getLabelRoundCornerFraction()));
        theme.setLabelPaddingH(Interpolator2.evaluate(process, start.getLabelPaddingH(), end.getLabelPaddingH()));
        theme.setLabelPaddingV(Interpolator2.evaluate(process, start.getLabelPaddingV(), end.getLabelPaddingV()));
        theme.setLabelOffsetX(Interpolator2.evaluate(process, start.getLabelOffsetX(), end.getLabelOffsetX()));
        theme.setLabelOffsetY(Interpolator2.evaluate(process, start.getLabelOffsetY(), end.getLabelOffsetY()));
        return theme;
    }

    /**
     * Returns a fresh theme filled from style; with a null style the copy is skipped and the theme
     * keeps its defaults.
     */
    public static TextColorTheme themeFromStyle(@NonNull SubtitleLabelStyle style) {
        TextColorTheme theme = new TextColorTheme();
        copyStyleToTheme(theme, style);
        return theme;
    }

    /**
     * Does nothing when either argument is null, so a failed copy leaves the target unchanged
     * without any signal.
     */
    public static void copyStyleToTheme(TextColorTheme theme, SubtitleLabelStyle labelStyle) {
        if (theme == null || labelStyle == null) {
            return;
        }
        theme.setTextColor(labelStyle.getTextColor());
        theme.setStrokeColor(labelStyle.getTextStrokeColor());
        theme.setStrokeWidthFraction(labelStyle.getTextStrokeWidthFraction());
        theme.setShadowColor(labelStyle.getTextShadowColor());
        theme.setShadowRadius(labelStyle.getTextShadowRadius());
        theme.setLabelColor(labelStyle.getLabelColor());
        theme.setLabelRoundCornerFraction(labelStyle.getLabelCornerFraction());
        theme.setLabelPaddingV(labelStyle.getLabelPaddingV());
        theme.setLabelPaddingH(labelStyle.getLabelPaddingH());
        theme.setLabelOffsetX(labelStyle.getLabelOffsetX());
        theme.setLabelOffsetY(labelStyle.getLabelOffsetY());
    }

    /**
     * Reverse of copyStyleToTheme: writes every theme field onto the existing style object in
     * place, and likewise returns silently on null.
     */
    public static void copyThemeToStyle(TextColorTheme theme, SubtitleLabelStyle labelStyle) {
        if (theme == null || labelStyle == null) {
            return;
        }
        labelStyle.setTextColor(theme.getTextColor());
        labelStyle.setTextStrokeColor(theme.getStrokeColor());
        labelStyle.setTextStrokeWidthFraction(theme.getStrokeWidthFraction());
        labelStyle.setTextShadowColor(theme.getShadowColor());
        labelStyle.setTextShadowRadius(theme.getShadowRadius());
        labelStyle.setLabelColor(theme.getLabelColor());
        labelStyle.setLabelCornerFraction(theme.getLabelRoundCornerFraction());
        labelStyle.setLabelPaddingH(theme.getLabelPaddingH());
        labelStyle.setLabelPaddingV(theme.getLabelPaddingV());
        labelStyle.setLabelOffsetX(theme.getLabelOffsetX());
        labelStyle.setLabelOffsetY(theme.getLabelOffsetY());
    }
}
