/*
 * Extension checks that classify a TrueType font's style by exactly comparing its naming table
 * subfamily string.
 */
package com.fendevan.videogenerator.font

import org.apache.fontbox.ttf.TrueTypeFont

// Style checks based on the font style name of the composition
fun TrueTypeFont.isBoldOrBoldItalic(): Boolean {
    // Matching is exact and case-sensitive, so "bold" or "Bold Oblique" return false, as does a
    // null naming table.
    return "Bold" == naming?.fontSubFamily || "Bold Italic" == naming?.fontSubFamily
}

fun TrueTypeFont.isBoldItalic(): Boolean {
    return "Bold Italic" == naming?.fontSubFamily
}

fun TrueTypeFont.isItalicOrBoldItalic(): Boolean {
    return "Italic" == naming?.fontSubFamily || "Bold Italic" == naming?.fontSubFamily
}

/**
 * Gives the same result as isItalicOrBoldItalic.
 */
fun TrueTypeFont.isItalic() = "Italic" == naming?.fontSubFamily || "Bold Italic" == naming?.fontSubFamily

fun TrueTypeFont.isBold() = "Bold" == naming?.fontSubFamily || "Bold Italic" == naming?.fontSubFamily
