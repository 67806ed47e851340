package com.fendevan.videogenerator.subtitle;

import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle;

/**
 * Text style of a subtitle with a label (background box): text colour themes copy the text,
 * stroke and shadow colours and the label colour, opacity, corner and padding to and from it.
 */
public interface LabelStyled extends SubtitleTextStyle {

    boolean supportLabelCorner();

    int getLabelColor();

    void setLabelColor(int labelColor);

    float getLabelOpacity();

    void setLabelOpacity(float value);

    float getLabelCornerFraction();

    void setLabelCornerFraction(float value);

    float getLabelPaddingH();

    void setLabelPaddingH(float value);

    float getLabelPaddingV();

    void setLabelPaddingV(float value);

    float getLabelOffsetX();

    void setLabelOffsetX(float labelOffsetX);

    float getLabelOffsetY();

    void setLabelOffsetY(float labelOffsetY);
}
