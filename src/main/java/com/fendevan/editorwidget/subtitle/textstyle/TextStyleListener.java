/*
 * Callback for style edits: a whole style change with a fade flag, or a text or stroke colour
 * paired with a font weight.
 */
package com.fendevan.editorwidget.subtitle.textstyle;

import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle;

public interface TextStyleListener {
    void onStyleChanged(SubtitleTextStyle textStyle, boolean fade);
    void onTextColorChanged(int textColor, int fontWeight);
    void onStrokeColorChanged(int strokeColor, int fontWeight);
}
