/*
 * Turns a .cube 3D LUT text file into a PNG strip. The LUT_3D_SIZE line fixes the dimension and
 * allocates an ARGB bitmap whose side S is that dimension rounded down to even, with width S*S and
 * height S. Each following line of three floats becomes one pixel. A running index maps red to x,
 * green to y and blue to the slice z, and the pixel is written at column z*S + x, row y. Any parse
 * or IO exception recycles the bitmap and yields false.
 */
package app.media2

import android.graphics.Bitmap
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import logging.Logger
import media.FileUtils

object LutConverter {

    /**
     * Each channel is clamped and rounded half up. Values up to 0.001 become 0, and values at or
     * above 1 become 255. For example, 0.5 gives 0.5*255+0.5 = 128.0, which is 128. Alpha lands in
     * the top byte, so opaque colors are negative Ints.
     */
    fun toArgb(alpha: Float, red: Float, green: Float, blue: Float): Int {
        val a = when {
            alpha <= 0.001f -> 0
            alpha >= 1.0f -> 255
            else -> (alpha * 255f + 0.5f).toInt()
        }
        val r = when {
            red <= 0.001f -> 0
            red >= 1.0f -> 255
            else -> (red * 255f + 0.5f).toInt()
        }
        val g = when {
            green <= 0.001f -> 0
            green > 1.0f -> 255
            else -> (green * 255f + 0.5f).toInt()
        }
        val b = when {
            blue <= 0.001f -> 0
            blue >= 1.0f -> 255
            else -> (blue * 255f + 0.5f).toInt()
        }
        return (a shl 24) or
                (r shl 16) or
                (g shl 8) or
                b
    }

    /**
     * Returns false for a missing file or any exception thrown while reading.
     */
    fun generateLutImage(cubeFilePath: String, imagePath: String, logger: Logger): Boolean {
        if (!FileUtils.fileExists(cubeFilePath)) {
            logger.warn(null, "cubeFilePath:$cubeFilePath not exit")
            return false
        }
        val file = File(cubeFilePath)
        var fileReader: FileReader? = null
        var reader: BufferedReader? = null
        var bitmap: Bitmap? = null
        try {
            fileReader = FileReader(file)
            reader = BufferedReader(fileReader)
            var line: String? = null
            var isData = false
            var lutDimension = 0
            var lutIndex = 0
            var lutPad = 0
            var lutScale = 0
            while (reader.readLine().also { line = it } != null) {
                var s = ""
                if (line!!.contains("LUT_3D_SIZE")) {
                    val v = line!!.split(" ")
                    if (v.size >= 2) {
                        // Takes the second space-separated token. The tab split below is tried
                        // only when the space split yields fewer than two parts.
                        s = v[1].trim().replace("\n", "")
                        if (NumberUtils.isNumeric(s)) {
                            lutDimension = s.toInt()
                            lutPad = lutDimension * lutDimension
                            bitmap?.recycle()
                            // 取不大于维度的偶数作为输出尺寸
                            lutScale = lutDimension / 2 * 2;
                            // For LUT_3D_SIZE 33, lutPad is 1089, lutScale is 32 and the bitmap is
                            // 1024 x 32: thirty-two 32-wide squares side by side.
                            bitmap = Bitmap.createBitmap(
                                lutScale * lutScale,
                                lutScale,
                                Bitmap.Config.ARGB_8888
                            )
                        }
                    } else {
                        val v1 = line!!.split("\t")
                        if (v1.size >= 2) {
                            s = v1[1].trim().replace("\n", "")
                            if (NumberUtils.isNumeric(s)) {
                                lutDimension = s.toInt()
                                lutPad = lutDimension * lutDimension
                                // A repeated size line recycles the earlier bitmap but keeps
                                // lutIndex, so counting continues from where it was.
                                bitmap?.recycle()
                                lutScale = lutDimension / 2 * 2;
                                bitmap = Bitmap.createBitmap(
                                    lutScale * lutScale,
                                    lutScale,
                                    Bitmap.Config.ARGB_8888
                                )
                            }
                        }
                    }
                } else if (line!!.contains("#LUT data points")) {
                    // The marker line itself carries no pixel.
                    isData = true
                } else if (isData) {
                    var value = line!!.split(" ").filter {
                        return@filter !TextUtils.isEmpty(it)
                    }
                    // Tries space separation first, then tabs if the result is not exactly three
                    // tokens. Lines with fewer than three tokens are skipped without advancing
                    // lutIndex, and a non-numeric token makes toFloat throw, ending with false.
                    if (value.size != 3) {
                        value = line!!.split("\t").filter {
                            return@filter !TextUtils.isEmpty(it)
                        }
                    }
                    if (value.size >= 3) {
                        val r = value[0].toFloat()
                        val g = value[1].toFloat()
                        val b = value[2].toFloat()
                        val pixel = toArgb(1.0f, r, g, b)
                        // For dimension 33, index 1090 gives z = 1, y = (1090-1089)/33 = 0 and x =
                        // 1090%33 = 1, so the pixel goes to column 1*32+1 = 33, row 0.
                        val z = lutIndex / lutPad
                        val y = (lutIndex - lutPad * z) / lutDimension
                        val x = lutIndex % lutDimension
                        // With an odd dimension, entries whose x, y or z equals the last step fall
                        // outside the even-sized grid. They are skipped but still counted by
                        // lutIndex.
                        if (x >= lutScale || y >= lutScale || z >= lutScale) {
                        } else {
                            val newLutIndex = z * lutScale + lutIndex % lutDimension
                            bitmap?.setPixel(newLutIndex, y, pixel)
                        }
                        lutIndex++
                    }
                } else {
                    var values = line!!.split(" ").filter {
                        !TextUtils.isEmpty(it)
                    }
                    if (values.size != 3) {
                        values = line!!.split("\t").filter {
                            return@filter !TextUtils.isEmpty(it)
                        }
                    }
                    if (values.size >= 3) {
                        // Three numeric tokens start the data even without the marker line. If
                        // this happens before any size line, lutPad is still 0, so the division
                        // below throws and the method returns false.
                        if (NumberUtils.isNumeric(values[0]) && NumberUtils.isNumeric(values[1]) && NumberUtils.isNumeric(values[2])) {
                            isData = true
                            val r1 = values[0].toFloat()
                            val g1 = values[1].toFloat()
                            val b1 = values[2].toFloat()
                            val pixelColor1 = toArgb(1.0f, r1, g1, b1)
                            val z1 = lutIndex / lutPad
                            val y1 = (lutIndex - lutPad * z1) / lutDimension
                            val x1 = lutIndex % lutDimension
                            if (x1 >= lutScale || y1 >= lutScale || z1 >= lutScale) {
                            } else {
                                val newLutIndex = z1 * lutScale + lutIndex % lutDimension
                                bitmap?.setPixel(newLutIndex, y1, pixelColor1)
                            }
                            lutIndex++
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("generateImage error", e)
            e.printStackTrace()
            // Recycling here ensures no partial image is written after a failure.
            bitmap?.recycle()
            return false
        } finally {
            reader?.close()
            fileReader?.close()
        }
        // True is returned even when no size line ever created a bitmap. In that case nothing is
        // written to imagePath.
        bitmap?.let {  BitmapUtils.saveBitmap(it, imagePath, Bitmap.CompressFormat.PNG, true) }
        return true
    }


}
