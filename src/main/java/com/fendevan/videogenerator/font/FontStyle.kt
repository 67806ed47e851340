package com.fendevan.videogenerator.font

import composition.Composition
import fontinfo.FontInfo

// Style checks based on the font style name of the composition
fun Composition.isBoldOrBoldItalic(): Boolean {
    // Matching is exact and case-sensitive, and a null style fails every one of these checks.
    return "Bold" == font.style || "Bold Italic" == font.style
}

fun Composition.isBoldItalic(): Boolean {
    return "Bold Italic" == font.style
}

fun Composition.isItalicOrBoldItalic(): Boolean {
    return "Italic" == font.style || "Bold Italic" == font.style
}

/**
 * Exact, case-sensitive styleName match; "Bold Italic" counts as both italic and bold.
 */
fun FontInfo.isItalic() = "Italic" == fontFace().styleName() || "Bold Italic" == fontFace().styleName()

fun FontInfo.isBoldItalic() = "Bold Italic" == fontFace().styleName()

fun FontInfo.isBold() = "Bold" == fontFace().styleName() || "Bold Italic" == fontFace().styleName()
