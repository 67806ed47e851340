package com.fendevan.core.font

import fontinfo.FontInfo

/**
 * Exact, case-sensitive styleName match; "Bold Italic" counts as both italic and bold.
 */
fun FontInfo.isItalic() = "Italic" == fontFace().styleName() || "Bold Italic" == fontFace().styleName()

fun FontInfo.isBoldItalic() = "Bold Italic" == fontFace().styleName()

fun FontInfo.isBold() = "Bold" == fontFace().styleName() || "Bold Italic" == fontFace().styleName()
