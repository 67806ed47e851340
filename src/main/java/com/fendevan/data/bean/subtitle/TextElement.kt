/*
 * Holds one text subtitle element's settings: text, size and line limits, font, hex colors,
 * shadow, stroke, underline, background box and line spacing, plus the id, keyframe animation and
 * effect id it overrides from Element. Every property is mutable, so an element can be edited in
 * place.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members. As a data class,
 * equals and hashCode compare every constructor property.
 */
@Keep
data class TextElement(
    override var id: Int,
    override var keyframeAnimation: ElementKeyframeAnimation?,
    override var effectId: Int,

    var maxWidth: Float,

    var maxHeight: Float,

    var minWidth: Float,

    var maxLines: Int,

    var adjustsFontSizeToFit: Boolean,

    var fontName: String?,

    var fontPointSize: Float,

    var fontFilePath: String?,

    var text: String,

    var textColorHex: String?,

    var kern: Float,

    var shadowColorHex: String?,

    var shadowOffsetX: Float,

    var shadowOffsetY: Float,

    var shadowBlur: Float,

    var strokeColorHex: String?,

    var strokeWidth: Float,

    var alignment: Int,

    var lineDirection: Int,

    var maxChars: Int,

    var underline: Boolean,

    var textCase: Int?,

    var backgroundColorHex: String?,

    var backgroundColorOpacity: Float,

    var backgroundRadius: Float,

    var backgroundPaddingH: Float,

    var backgroundPaddingV: Float,

    var customText: String?,

    var fontPrice: Double?,

    var lineSpacing: Float?,

    var lineHeightMultipleByFontSize: Float?,

    var fontPostScriptName: String?,

    var lineSpacingScale: Float?,

    var fontLineHeightScale: Float?,
) : Element()
