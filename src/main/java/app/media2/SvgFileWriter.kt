/*
 * Writes a background as an SVG file in app storage and returns its path: a solid rectangle for a
 * color Int, or generateSvg output for a gradient.
 */
package app.media2

import media.FileUtils
import android.graphics.Color
import app.core.MediaApplication
import com.fendevan.data.bean.BackgroundGradientColor
import java.io.File

fun Int.writeColorSvg(
    width: Int,
    height: Int,
): String {
    val colorSvgContent = """    <svg width="$width" height="$height" viewBox="0 0 $width $height" fill="none" xmlns="http://www.w3.org/2000/svg">
    <rect width="$width" height="$height" fill="rgb(${Color.red(this)},${Color.green(this)},${Color.blue(this)})"/>
    </svg>"""

    // An Int's hashCode is its value, so one color always maps to the same file name, which each
    // call rewrites.
    val internalColorPath = FileUtils.getBackgroundSvgDir(MediaApplication.getInstance2()) +
            File.separator + "${this.hashCode()}.svg"

    FileUtils.writeTextFileAtomic(internalColorPath, colorSvgContent)

    return internalColorPath
}

fun BackgroundGradientColor.writeGradientSvg(
    width: Int,
    height: Int,
): String {
    val gradientSvgContent = generateSvg(
        width,
        height
    )
    // Named by the gradient object's hashCode, so objects with equal hashes share a file.
    val internalGradientPath = FileUtils.getGradientSvgDir(MediaApplication.getInstance2()) +
            File.separator + "${hashCode()}.svg"

    FileUtils.writeTextFileAtomic(internalGradientPath, gradientSvgContent)

    return internalGradientPath
}
