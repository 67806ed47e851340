/*
 * Writes SVG files for solid and gradient backgrounds and returns their paths; files are named by
 * the SVG text's hash and only written when missing.
 */
package com.fendevan.core.util

import app.core.MediaApplication
import com.fendevan.data.bean.BackgroundGradientColor
import java.io.File

fun Int.createColorSvg(width: Int, height: Int): String {
    // Only the low 24 bits are read, so alpha is dropped: 0xFF3366CC gives rgb(51,102,204).
    val r: Int = this shr 16 and 0xff
    val g: Int = this shr 8 and 0xff
    val b: Int = this and 0xff
    val svg = """    <svg width="$width" height="$height" viewBox="0 0 $width $height" fill="none" xmlns="http://www.w3.org/2000/svg">
    <rect width="$width" height="$height" fill="rgb($r,$g,$b)"/>
    </svg>"""
    // The same color and size build the same text, so they reuse one file.
    val target = StoragePathUtils.getBackgroundSvgDir(MediaApplication.getApplication()) + File.separator + svg.hashCode() + ".svg"
    if (!StoragePathUtils.fileExists(target)) {
        StoragePathUtils.writeStringToFile(target, svg)
    }
    return target
}

fun BackgroundGradientColor.createGradientSvg(width: Int, height: Int): String {
    val svg: String = generateSvg(width, height)
    // Named by the SVG text's hash, so the same gradient and size reuse one file.
    val target = StoragePathUtils.getGradientSvgDir(MediaApplication.getApplication()) + File.separator + svg.hashCode() + ".svg"
    if (!StoragePathUtils.fileExists(target)) {
        StoragePathUtils.writeStringToFile(target, svg)
    }
    return target
}
