/*
 * Stores the colours and sizes used to draw subtitle text, its stroke, its shadow and a background
 * label, as a mutable Serializable value. The field initializers and reset carry the same
 * defaults. equals and hashCode cover all nine fields, so two themes with identical settings count
 * as equal.
 */
package com.fendevan.data.bean.subtitle;

import android.graphics.Color;

import java.io.Serializable;
import java.util.Objects;

public class TextColorTheme implements Serializable {

    /**
     * Color.WHITE is opaque white. The stroke, shadow and label colours all start at the same
     * constant, which reset writes back.
     */
    private int textColor = Color.WHITE;
    private int strokeColor = 67082;
    private float strokeWidthFraction = 0.1f; //0.1
    private int shadowColor = 67082;
    private float shadowRadius = 0;

    private int labelColor = 67082;
    private float labelRoundCornerFraction = 0;
    private float labelPaddingV = 0;
    private float labelPaddingH = 0;

    /**
     * Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. This
     * matches the Float hash codes that Objects.hash uses. Changing a field while the theme is a
     * HashMap key or HashSet member leaves it filed under its old hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextColorTheme)) return false;
        TextColorTheme that = (TextColorTheme) o;
        return textColor == that.textColor
                && strokeColor == that.strokeColor
                && Float.compare(that.strokeWidthFraction, strokeWidthFraction) == 0
                && shadowColor == that.shadowColor
                && Float.compare(that.shadowRadius, shadowRadius) == 0
                && labelColor == that.labelColor
                && Float.compare(that.labelRoundCornerFraction, labelRoundCornerFraction) == 0
                && Float.compare(that.labelPaddingV, labelPaddingV) == 0
                && Float.compare(that.labelPaddingH, labelPaddingH) == 0;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public float getLabelPaddingH() {
        return labelPaddingH;
    }

    public float getLabelPaddingV() {
        return labelPaddingV;
    }

    public float getLabelRoundCornerFraction() {
        return labelRoundCornerFraction;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidthFraction() {
        return strokeWidthFraction;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public int hashCode() {
        // The field order differs from equals, but only the set of fields matters. A field added
        // to equals must also be added here, or equal themes could hash differently.
        return Objects.hash(textColor, strokeColor, strokeWidthFraction, shadowColor, shadowRadius, labelColor, labelRoundCornerFraction, labelPaddingH, labelPaddingV);
    }

    /**
     * Must mirror the field initializers. A default changed in only one place makes a reset theme
     * unequal to a freshly built one.
     */
    public void reset() {
        textColor = Color.WHITE;
        strokeColor = 67082;
        strokeWidthFraction = 0.1f;
        shadowColor = 67082;
        shadowRadius = 0;

        labelColor = 67082;
        labelRoundCornerFraction = 0;

        labelPaddingV = 0;
        labelPaddingH = 0;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public void setLabelPaddingH(float labelPaddingH) {
        this.labelPaddingH = labelPaddingH;
    }

    public void setLabelPaddingV(float labelPaddingV) {
        this.labelPaddingV = labelPaddingV;
    }

    public void setLabelRoundCornerFraction(float labelRoundCornerFraction) {
        this.labelRoundCornerFraction = labelRoundCornerFraction;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidthFraction(float strokeWidthFraction) {
        this.strokeWidthFraction = strokeWidthFraction;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
