/*
 * Loads a bitmap from a file path, turns it upright by the EXIF orientation tag, and can shrink it
 * to fit the screen. loadBitmapWithOrientation decodes the file, maps the tag to a rotation and
 * mirror flags, and passes them to rotateAndFlip, which returns a transformed copy and recycles
 * the input. scaleToScreen sizes a bitmap by calculateScaleFactor, so the result fits both the
 * screen width and the screen height minus a fixed margin.
 */
package com.fendevan.common.ui.bgremove.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.core.graphics.scale
import androidx.exifinterface.media.ExifInterface
import app.ext.dpToPixelsInt
import kotlin.math.max

/**
 * 统一处理从磁盘加载Bitmap，并按照Exif方向调整
 * 以及按照屏幕大小缩放
 */
object BitmapExifLoader {

    private fun availableScreenHeight(context: Context): Int {
        val screenHeight = context.resources.displayMetrics.heightPixels
        // Subtracts a fixed 312 dp (160 + 76 + 76), converted to pixels by dpToPixelsInt, from the
        // full display height.
        return screenHeight - (160 + 76 + 76).dpToPixelsInt()
    }

    private fun screenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    private fun rotateAndFlip(
        bitmap: Bitmap,
        rotationDegrees: Int,
        flipX: Boolean,
        flipY: Boolean,
    ): Bitmap {
        val matrix = Matrix()
        // postRotate then postScale means the image is rotated first and mirrored second;
        // createBitmap shifts the mapped result back to the origin, so negative scales do not
        // leave it off-canvas.
        matrix.postRotate(rotationDegrees.toFloat())
        matrix.postScale(if (flipX) -1f else 1f, if (flipY) -1f else 1f)
        val transformed = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )
        // createBitmap can hand back the same object when the transform leaves it unchanged, so
        // the input is recycled only when a new bitmap was made.
        if (transformed != bitmap) {
            bitmap.recycle()
        }
        return transformed
    }

    fun scaleToScreen(srcBitmap: Bitmap, context: Context): Bitmap {
        val factor = calculateScaleFactor(srcBitmap, context)

        // Divides by the factor and adds 1 before truncating, e.g. 4000x3000 with factor 4 gives
        // 1001x751; a factor below 1 enlarges the bitmap.
        val resultBitmap = srcBitmap.scale(
            (srcBitmap.width / factor + 1).toInt(),
            (srcBitmap.height / factor + 1).toInt()
        )
        return resultBitmap
    }

    fun decodeBitmap(srcPath: String): Bitmap {
        val originBitmap = BitmapFactory.decodeFile(srcPath)
        return originBitmap
    }

    fun loadBitmapWithOrientation(srcPath: String): Bitmap {
        val bmp = decodeBitmap(srcPath)
        val exif = ExifInterface(srcPath)
        var rotation = 0
        var flipX = false
        var flipY = false
        val orientation =
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
            // -90 is the same turn as 270 degrees.
            ExifInterface.ORIENTATION_ROTATE_270 -> rotation = -90
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flipX = true
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> flipY = true
            // Transpose is treated as a 90-degree turn followed by a horizontal mirror; transverse
            // below uses -90 instead.
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                rotation = 90
                flipX = true
            }

            ExifInterface.ORIENTATION_TRANSVERSE -> {
                rotation = -90
                flipX = true
            }

            else -> {}
        }
        return rotateAndFlip(bmp, rotation, flipX, flipY)
    }

    fun calculateScaleFactor(srcBitmap: Bitmap, context: Context): Float {
        // Takes the larger ratio so both sides fit, e.g. 4000x3000 against a 1000 px width and
        // 1500 px height gives max(4.0, 2.0) = 4.
        val factor = max(
            srcBitmap.width / screenWidth(context).toFloat(),
            srcBitmap.height / availableScreenHeight(context).toFloat()
        )
        return factor
    }
}
