/*
 * Treats a subtitle text style as premium material priced at the style's fontPrice; equality,
 * hashing and the string form depend only on that style.
 */
package com.fendevan.data.bean

import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle

data class FontPremiumMaterial(val textAttribute: SubtitleTextStyle) :
    PremiumMaterial(textAttribute.fontPrice) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontPremiumMaterial) return false

        if (textAttribute != other.textAttribute) return false

        return true
    }

    override fun hashCode(): Int {
        return textAttribute.hashCode()
    }

    override fun toString(): String {
        return "FontPremiumMaterial(textAttribute=$textAttribute)"
    }
}
