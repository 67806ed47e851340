package com.fendevan.videogenerator.font

import composition.Composition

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
