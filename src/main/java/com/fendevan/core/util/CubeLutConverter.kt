/*
 * Renders a .cube 3D lookup table into a PNG strip image. The file is read line by line, and a
 * LUT_3D_SIZE line allocates an ARGB bitmap that is bitmapSize² wide and bitmapSize high. Each RGB
 * triple after the "#LUT data points" marker, or from the first all-numeric triple on, is
 * converted by toArgb. It is then written at a spot derived from its running index pixelCount,
 * laying N×N slices side by side. The bitmap is saved through BitmapUtils only after the whole
 * file has been parsed.
 */
package com.fendevan.core.util

import android.graphics.Bitmap
import android.text.TextUtils
import logging.Logger
import app.media2.NumberUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object CubeLutConverter {

    // LUT_3D_SIZE range defined by the .cube format
    private const val MIN_LUT_3D_SIZE = 2
    private const val MAX_LUT_3D_SIZE = 256

    fun toArgb(alpha: Float, red: Float, green: Float, blue: Float): Int {
        // Each channel is clamped: values at or below 0.001 become 0, values at or above 1 become
        // 255 (green tests > 1, which still yields 255), and anything else rounds half up, e.g.
        // 0.5 → 127.5 + 0.5 → 128.
        val ai = if (alpha <= 0.001f) {
            0
        } else if (alpha >= 1f) {
            255
        } else {
            (alpha * 255.0f + 0.5f).toInt()
        }
        val ri = if (red <= 0.001f) {
            0
        } else if (red >= 1f) {
            255
        } else {
            (red * 255.0f + 0.5f).toInt()
        }
        val gi = if (green <= 0.001f) {
            0
        } else if (green > 1f) {
            255
        } else {
            (green * 255.0f + 0.5f).toInt()
        }
        val bi = if (blue <= 0.001f) {
            0
        } else if (blue >= 1f) {
            255
        } else {
            (blue * 255.0f + 0.5f).toInt()
        }

        // Alpha 255 shifted left by 24 sets the sign bit, so opaque colors come out as negative
        // Ints, as Android color ints do.
        return ai.shl(24) or ri.shl(16) or gi.shl(8) or bi
    }

    /**
     * Returns false when the file is missing or parsing throws; otherwise true, even when no valid
     * size line was found and nothing was saved.
     */
    fun generateImageFromCube(cubeFilePath: String, imagePath: String, logger: Logger): Boolean {
        if (!StoragePathUtils.fileExists(cubeFilePath)) {
            logger.debug("cubeFilePath:$cubeFilePath not exit")
            return false
        }

        val file = File(cubeFilePath)

        var reader: BufferedReader? = null
        var fileReader: FileReader? = null
        var bitmap: Bitmap? = null
        try {
            fileReader = FileReader(file)
            reader = BufferedReader(fileReader)

            var line: String?
            var pixelCount: Int = 0
            var sizeCube: Int = 0
            var cubeSize: Int = 0
            var dataPointsStart: Boolean = false
            var bitmapSize: Int = 0
            while (reader.readLine().also { line = it } != null) {
                // The size is the second token of a split on single spaces, or of a tab split when
                // the space split gives fewer than two tokens; non-numeric values and sizes
                // outside 2..256 are ignored.
                if ((line ?: continue).contains("LUT_3D_SIZE")) {
                    val sizeStr = line?.split(" ")
                    if ((sizeStr?.size ?: 0) >= 2) {
                        var sizeStr2 = sizeStr?.get(1)?.trim()?.replace("\n", "") ?: continue
                        if (!NumberUtils.isNumeric(sizeStr2)) {
                            continue
                        }
                        val parsedSize = sizeStr2.toInt()
                        if (parsedSize !in MIN_LUT_3D_SIZE..MAX_LUT_3D_SIZE) {
                            continue
                        }
                        cubeSize = parsedSize
                        sizeCube = cubeSize * cubeSize
                        // A later valid size line replaces the bitmap, recycling the previous one.
                        bitmap?.recycle()
                        // Rounded down to even, e.g. 33 → 32, which gives a 1024×32 bitmap; points
                        // whose indices reach 32 are then skipped by the bounds check.
                        bitmapSize = (cubeSize / 2) * 2
                        bitmap = Bitmap.createBitmap(
                            bitmapSize * bitmapSize,
                            bitmapSize,
                            Bitmap.Config.ARGB_8888
                        )
                    } else {
                        val tabSizeStr = line?.split("\t")
                        if ((tabSizeStr?.size ?: 0) < 2) {
                            continue
                        }
                        var sizeStr2 = tabSizeStr?.get(1)?.trim()?.replace("\n", "") ?: continue
                        if (!NumberUtils.isNumeric(sizeStr2)) {
                            continue
                        }
                        val parsedSize = sizeStr2.toInt()
                        if (parsedSize !in MIN_LUT_3D_SIZE..MAX_LUT_3D_SIZE) {
                            continue
                        }
                        cubeSize = parsedSize
                        sizeCube = cubeSize * cubeSize
                        bitmap?.recycle()
                        bitmapSize = (cubeSize / 2) * 2
                        bitmap = Bitmap.createBitmap(
                            bitmapSize * bitmapSize,
                            bitmapSize,
                            Bitmap.Config.ARGB_8888
                        )
                    }
                    continue
                } else if (line!!.contains("#LUT data points")) {
                    dataPointsStart =  true
                    continue
                }

                if (dataPointsStart) {
                    // Tokens come from a space split, or from a tab split when the space split
                    // does not give exactly three; lines left with fewer than three tokens are
                    // skipped.
                    var valuestring = line?.split(" ")?.filter {
                        !TextUtils.isEmpty(it)
                    }
                    if (valuestring?.size != 3) {
                        valuestring = line?.split("\t")?.filter {
                            !TextUtils.isEmpty(it)
                        }
                    }
                    if (valuestring?.size ?: 0 < 3) {
                        continue
                    }

                    // In data mode the tokens are not checked as numeric, so a text line here
                    // throws NumberFormatException and fails the whole conversion.
                    val r = valuestring!![0].toFloat()
                    val g = valuestring[1].toFloat()
                    val b = valuestring[2].toFloat()
                    var pixelColor = toArgb(1f, r, g, b)

                    // 每个 cubeSize * cubeSize 的分块横向排列在 bitmap 中
                    val componentNumber = pixelCount / sizeCube
                    // Example with N = 4 (sizeCube 16, bitmapSize 4): pixelCount 21 gives slice 1,
                    // u 5, row 1 and column 21 % 4 = 1, so x = 1 + 1·4 = 5.
                    val u = pixelCount - (componentNumber * sizeCube)
                    val indexY = u / cubeSize
                    // Drops points whose column, row or slice index reaches bitmapSize, which
                    // happens for the last index when N is odd and bitmapSize is N − 1.
                    if (( pixelCount % cubeSize) < bitmapSize && indexY < bitmapSize && componentNumber < bitmapSize) {
                        val y = pixelCount % cubeSize
                        val x = y + componentNumber * bitmapSize
                        bitmap?.setPixel(x, indexY, pixelColor)
                    }
                    pixelCount++
                } else {
                    // Before the marker, a line counts as data only if NumberUtils.isNumeric accepts
                    // its first three tokens, so header lines are skipped; the first such line
                    // switches to data mode.
                    var valuestring = line?.split(" ")?.filter {
                        !TextUtils.isEmpty(it)
                    }
                    if (valuestring?.size != 3) {
                        valuestring = line?.split("\t")?.filter {
                            !TextUtils.isEmpty(it)
                        }
                    }
                    if (valuestring?.size ?: 0 < 3) {
                        continue
                    }

                    if (!NumberUtils.isNumeric(valuestring!![0])
                        || !NumberUtils.isNumeric(valuestring[1])
                        || !NumberUtils.isNumeric(valuestring[2])) {
                        continue
                    }
                    val r = valuestring[0].toFloat()
                    val g = valuestring[1].toFloat()
                    val b = valuestring[2].toFloat()
                    val a = 1f
                    var pixelColor = toArgb(a, r, g, b)
                    val componentNumber = pixelCount / sizeCube
                    val u = pixelCount - (componentNumber * sizeCube)
                    val indexY = u / cubeSize
                    if( (pixelCount % cubeSize) < bitmapSize && indexY < bitmapSize && componentNumber < bitmapSize) {
                        val y = pixelCount % cubeSize
                        val x = y + componentNumber * bitmapSize
                        bitmap?.setPixel(x, indexY, pixelColor)
                    }
                    pixelCount++
                    dataPointsStart =  true
                }

            }
        } catch (e: Exception) {
            // Any parse or bitmap failure lands here, including division by zero when data comes
            // before an accepted LUT_3D_SIZE; the partial bitmap is recycled before returning
            // false.
            logger.error("generateImage error", e)
            e.printStackTrace()
            bitmap?.recycle()
            return false
        } finally {
            // Runs on success and on the catch's early return, so both readers are always closed.
            reader?.close()
            fileReader?.close()
        }

        // The image is written only when some size line created a bitmap.
        if (bitmap != null) {
            BitmapUtils.saveBitmapWithFormat(
                bitmap,
                imagePath,
                Bitmap.CompressFormat.PNG,
                true
            )
        }


        return true
    }
}
