/*
 * Scales sizes given against a 375-unit reference width to the current output width. It also reads
 * the current GL framebuffer into an upright ARGB_8888 bitmap.
 */
package app.filter4

import android.graphics.Bitmap
import android.opengl.GLES20
import java.nio.IntBuffer
import app.math.MathUtil

object GlBitmapUtils {

    @JvmStatic
    fun scaleSize(size: Float, outputWidth: Int) =
            if (outputWidth <= 0) {
                0f
            } else {
                (outputWidth.toFloat() / 375.0f) * size
            }

    @JvmStatic
    fun scaleToPixels(size: Float, outputWidth: Int) =
            if (outputWidth <= 0) {
                0
            } else {
                MathUtil.roundToInt((outputWidth.toFloat() / 375.0f) * size)
            }


    @JvmStatic
    fun readScreenBitmap(outputWidth: Int, outputHeight: Int): Bitmap? {
        val len = outputWidth * outputHeight
        try {
            val source = IntArray(len)
            val result = IntArray(len)
            // Allocate the buffer
            val buffer = IntBuffer.wrap(source)
            buffer.position(0)
            // Get the pixels
            GLES20.glReadPixels(0, 0, outputWidth, outputHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)

            // Flip vertically and swap the red and blue channels
            for (i in 0 until outputHeight) {
                val offsetSource = i * outputWidth
                // Source row i is written to row height-1-i, so with height 100 row 0 lands at row
                // 99.
                val offsetDest = (outputHeight - i - 1) * outputWidth
                for (j in 0 until outputWidth) {
                    val texturePixel = source[offsetSource + j]
                    // Each int holds the bytes R,G,B,A in little-endian order, so it reads as
                    // 0xAABBGGRR; swapping bits 0-7 with bits 16-23 gives the 0xAARRGGBB form that
                    // Bitmap uses.
                    val blue = texturePixel shr 16 and 0xff
                    val red = texturePixel shl 16 and 0x00ff0000
                    // The mask 0xFF00FF00 keeps alpha and green while red and blue go into each
                    // other's place.
                    val pixel = texturePixel and -0xff0100 or red or blue
                    result[offsetDest + j] = pixel
                }
            }
            return Bitmap.createBitmap(result, outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including running out of memory for the two arrays, yields null.
            return null
        }

    }
}
