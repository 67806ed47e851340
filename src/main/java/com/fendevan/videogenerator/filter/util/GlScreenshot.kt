/*
 * Reads the current GL framebuffer into an ARGB bitmap, and scales sizes in proportion to the
 * output width. captureBitmap needs the GL context current on the calling thread and returns null
 * if anything throws.
 */
package com.fendevan.videogenerator.filter.util

import android.graphics.Bitmap
import android.opengl.GLES20
import java.nio.IntBuffer
import kotlin.math.roundToInt

object GlScreenshot {

    private const val GUIDE_SCREEN_SCALE = 375f

    @JvmStatic
    fun scaleForWidth(size: Float, outputWidth: Int): Float {
        // Linear scale by outputWidth / 375. For example, size 10 at width 750 gives 20.0.
        return outputWidth / GUIDE_SCREEN_SCALE * size
    }

    @JvmStatic
    fun scaleForWidthRounded(size: Float, outputWidth: Int): Int {
        // Same as scaleForWidth but rounded to the nearest int. Size 3 at width 1080 gives 8.64,
        // returned as 9.
        return (outputWidth / GUIDE_SCREEN_SCALE * size).roundToInt()
    }

    @JvmStatic
    fun captureBitmap(outputWidth: Int, outputHeight: Int): Bitmap? {
        return try {
            val pixelCount = outputWidth * outputHeight
            val altPixelArray = IntArray(pixelCount)
            val pixelArray = IntArray(pixelCount)
            val pixelBuffer = IntBuffer.wrap(pixelArray)
            pixelBuffer.position(0)
            // glReadPixels fills rows starting from the bottom of the framebuffer, which is why
            // the loop below writes rows back in reverse order.
            GLES20.glReadPixels(0, 0, outputWidth, outputHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer)

            for (i in 0 until outputHeight) {
                var k: Int
                for (j in 0 until outputWidth) {
                    //需要首先把pixels中的ABGR数据转变为正常的ARGB数据，然后再才能生成Bitmap
                    k = pixelArray[i * outputWidth + j]
                    // 交换B和R的位置，并把行上下翻转
                    k = k and -0xff0100 or (k shl 16 and 0x00ff0000) or (k shr 16 and 0x000000FF)
                    altPixelArray[(outputHeight - i - 1) * outputWidth + j] = k
                }
            }
            Bitmap.createBitmap(altPixelArray, outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
