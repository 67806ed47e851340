/*
 * Copies the text, shadow, stroke and label-background styling from one LabelStyled onto another.
 * These are font, color, case, alignment, spacing and maximum width, then shadow color, opacity
 * and radius, stroke color and width fraction, and label color, opacity, corner fraction and
 * padding. A null source leaves the target unchanged.
 */
package com.fendevan.flow.ui.editor.domain

import com.fendevan.videogenerator.subtitle.LabelStyled

/**
 * Holds no state, so one instance can copy between any number of elements.
 */
class SubtitleStyleCopier {
    /**
     * 复制样式
     * @param subtitle 被设置样式的元素
     * @param fromStyledElement 样式来源
     */
    fun copyStyle(subtitle: LabelStyled, fromStyledElement: LabelStyled?) {
        if (fromStyledElement == null) return
        subtitle.apply {
            fontSize = fromStyledElement.fontSize
            fontName = fromStyledElement.fontName
            textColor = fromStyledElement.textColor
            textCase = fromStyledElement.textCase
            alignment = fromStyledElement.alignment
            letterSpacing = fromStyledElement.letterSpacing
            lineSpacingScale = fromStyledElement.lineSpacingScale
            // The maximum width is copied too, so the target wraps at the same width as the
            // source.
            maxWidth = fromStyledElement.maxWidth

            textShadowColor = fromStyledElement.textShadowColor
            textShadowOpacity = fromStyledElement.textShadowOpacity
            textShadowRadius = fromStyledElement.textShadowRadius

            textStrokeColor = fromStyledElement.textStrokeColor
            textStrokeWidthFraction = fromStyledElement.textStrokeWidthFraction

            labelColor = fromStyledElement.labelColor

            labelOpacity = fromStyledElement.labelOpacity
            labelCornerFraction = fromStyledElement.labelCornerFraction

            labelPaddingH = fromStyledElement.labelPaddingH
            labelPaddingV = fromStyledElement.labelPaddingV
        }
    }
}
