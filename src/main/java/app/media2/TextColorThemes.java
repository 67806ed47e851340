/*
 * Blends two text color themes and copies nine styling values between a theme and a styled
 * subtitle label. interpolate passes the progress p to ColorUtils2.blendColors for the four colors
 * and to Interpolation.lerp for the five numeric values. The copy methods map the label's field
 * names onto the theme's, such as the label corner fraction onto the round corner fraction, and
 * back.
 */
package app.media2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.permission.Interpolation;

import com.fendevan.data.bean.subtitle.TextColorTheme;
import com.fendevan.videogenerator.subtitle.LabelStyled;

public class TextColorThemes {

    public static TextColorTheme interpolate(
        float p, @Nullable TextColorTheme from,
        @Nullable TextColorTheme to) {
        // Null if either end is missing. When from.equals(to), from itself is returned rather than
        // a new theme, so changes to the result also change from.
        if (from == null || to == null) {
            return null;
        }
        if (from.equals(to)) {
            return from;
        }
        // Otherwise a fresh theme receives the nine blended values; anything not set here keeps
        // what a new TextColorTheme holds.
        final TextColorTheme theme = new TextColorTheme();
        theme.setTextColor(ColorUtils2.blendColors(p, from.getTextColor(), to.getTextColor()));
        theme.setStrokeColor(ColorUtils2.blendColors(p, from.getStrokeColor(), to.getStrokeColor()));
        theme.setStrokeWidthFraction(
            Interpolation.lerp(p, from.getStrokeWidthFraction(), to.getStrokeWidthFraction()));
        theme.setShadowColor(ColorUtils2.blendColors(p, from.getShadowColor(), to.getShadowColor()));
        theme.setShadowRadius(Interpolation.lerp(p, from.getShadowRadius(), to.getShadowRadius()));

        theme.setLabelColor(
            ColorUtils2.blendColors(p, from.getLabelColor(), to.getLabelColor()));
        theme.setLabelRoundCornerFraction(Interpolation.lerp(
            p, from.getLabelRoundCornerFraction(), to.getLabelRoundCornerFraction()));
        theme.setLabelPaddingH(Interpolation.lerp(p, from.getLabelPaddingH(), to.getLabelPaddingH()));
        theme.setLabelPaddingV(Interpolation.lerp(p, from.getLabelPaddingV(), to.getLabelPaddingV()));
        return theme;
    }

    public static TextColorTheme createTheme(@NonNull LabelStyled from) {
        // Builds a new theme from the label through copyFromSubtitle.
        final TextColorTheme theme = new TextColorTheme();
        copyFromSubtitle(theme, from);
        return theme;
    }

    public static void copyFromSubtitle(
        @Nullable TextColorTheme target, @Nullable LabelStyled from) {
        // A null side makes the copy do nothing instead of throwing.
        if (target == null || from == null) {
            return;
        }
        target.setTextColor(from.getTextColor());
        target.setStrokeColor(from.getTextStrokeColor());
        target.setStrokeWidthFraction(from.getTextStrokeWidthFraction());
        target.setShadowColor(from.getTextShadowColor());
        target.setShadowRadius(from.getTextShadowRadius());
        target.setLabelColor(from.getLabelColor());
        target.setLabelRoundCornerFraction(from.getLabelCornerFraction());
        target.setLabelPaddingV(from.getLabelPaddingV());
        target.setLabelPaddingH(from.getLabelPaddingH());
    }

    public static void copyToSubtitle(
        @Nullable TextColorTheme from, @Nullable LabelStyled target) {
        // The reverse of copyFromSubtitle, writing the same nine values from the theme onto the
        // label; a null side again makes it do nothing.
        if (from == null || target == null) {
            return;
        }
        target.setTextColor(from.getTextColor());
        target.setTextStrokeColor(from.getStrokeColor());
        target.setTextStrokeWidthFraction(from.getStrokeWidthFraction());
        target.setTextShadowColor(from.getShadowColor());
        target.setTextShadowRadius(from.getShadowRadius());
        target.setLabelColor(from.getLabelColor());
        target.setLabelCornerFraction(from.getLabelRoundCornerFraction());
        target.setLabelPaddingH(from.getLabelPaddingH());
        target.setLabelPaddingV(from.getLabelPaddingV());
    }
}
