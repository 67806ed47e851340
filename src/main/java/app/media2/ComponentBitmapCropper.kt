/*
 * Produces a bitmap of the region enclosed by four corner points, turned upright by the
 * component's angle. expandAndRotate pads the source with white so corners outside it still land
 * on pixels, and shifts the corners by the same padding. rotateQuadBitmap then keeps only pixels
 * inside the quad and rotates by the negated angle. Finally trimTransparentBorder cuts away the
 * rows and columns that are entirely zero.
 */
package app.media2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * 裁切工具类：超出原图范围的部分用白色填充，再按 component 的角度旋转回来并去掉透明部分
 */
object ComponentBitmapCropper {
    /**
     * Scans rows down and up, then columns left and right, for the first line holding any non-zero
     * pixel, and crops to that inclusive box; a bitmap with no such pixel keeps top 0, bottom
     * height-1, left 0 and right width-1, so it comes back at full size.
     */
    fun trimTransparentBorder(bitmap: Bitmap): Bitmap {
        var top = 0
        var bottom = bitmap.height - 1
        @Suppress("LocalVariableName")
        val _width = bitmap.width

        // Only pixels equal to 0, fully transparent with all color bits zero, count as empty; a
        // transparent pixel with other bits set ends the scan.
        val emptyLinePixels = IntArray(_width)
        val pixels = IntArray(_width)
        emptyLinePixels.fill(0)

        for (y in 0 until bitmap.height) {
            bitmap.getPixels(pixels, 0, _width, 0, y, _width, 1)
            if (!emptyLinePixels.contentEquals(pixels)) {
                top = y
                break
            }
        }
        // Stops at top, so bottom is never less than top.
        for (y in bitmap.height - 1 downTo top) {
            bitmap.getPixels(pixels, 0, _width, 0, y, _width, 1)
            if (!emptyLinePixels.contentEquals(pixels)) {
                bottom = y
                break
            }
        }
        var left = 0
        var right = _width - 1

        val emptyLinePixels2 = IntArray(bitmap.height)
        val pixels2 = IntArray(bitmap.height)
        emptyLinePixels2.fill(0)

        for (x in 0 until _width) {
            bitmap.getPixels(pixels2, 0, 1, x, 0, 1, bitmap.height)
            if (!emptyLinePixels2.contentEquals(pixels2)) {
                left = x
                break
            }
        }
        for (x in _width - 1 downTo left) {
            bitmap.getPixels(pixels2, 0, 1, x, 0, 1, bitmap.height)
            if (!emptyLinePixels2.contentEquals(pixels2)) {
                right = x
                break
            }
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1)
    }

    /**
     * Each helper includes 0 among its candidates, so minX and minY never exceed 0 and maxX and
     * maxY are never below 0.
     */
    private fun minX(pointFX0: Float, pointFX1: Float, pointFX2: Float, pointFX3: Float): Float {
        return min(
            0f,
            min(min(pointFX0, pointFX1), min(pointFX2, pointFX3)),
        )
    }

    private fun maxX(pointFX0: Float, pointFX1: Float, pointFX2: Float, pointFX3: Float): Float {
        return max(
            0f,
            max(max(pointFX0, pointFX1), max(pointFX2, pointFX3)),
        )
    }

    private fun minY(pointFY0: Float, pointFY1: Float, pointFY2: Float, pointFY3: Float): Float {
        return min(
            0f,
            min(min(pointFY0, pointFY1), min(pointFY2, pointFY3)),
        )
    }

    private fun maxY(pointFY0: Float, pointFY1: Float, pointFY2: Float, pointFY3: Float): Float {
        return max(
            0f,
            max(max(pointFY0, pointFY1), max(pointFY2, pointFY3)),
        )
    }

    /**
     * 将bitmap根据component的角度旋转回component的角度
     */
    private fun rotateQuadBitmap(originalBitmap: Bitmap, componentPoints: FloatArray, rotateDegrees: Float): Bitmap {
        // The corners are joined in array order; clipping uses the filled area, so the open path
        // closes back to the first corner.
        val clipPath = Path().apply {
            moveTo(componentPoints[0], componentPoints[1])
            lineTo(componentPoints[2], componentPoints[3])
            lineTo(componentPoints[4], componentPoints[5])
            lineTo(componentPoints[6], componentPoints[7])
        }

        var sendBitmap = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
            .copy(Bitmap.Config.ARGB_8888, true)

        // Everything outside the quad stays transparent, which is what trimTransparentBorder later
        // removes.
        Canvas(sendBitmap).apply {
            save()
            clipPath(clipPath)
            drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            drawBitmap(
                originalBitmap, 0f, 0f, Paint().apply {
                    isAntiAlias = true
                }
            )
            restore()
        }

        val bitmapWidth = sendBitmap!!.width
        val bitmapHeight = sendBitmap!!.height
        val matrix = Matrix().apply {
            // Kotlin % keeps the sign, so a 450 degree component gives -90 here.
            postRotate(-rotateDegrees % 360)
        }
        // Rotating with a matrix yields a bitmap sized to the rotated bounding box, with
        // transparent corners for the trim.
        sendBitmap = Bitmap.createBitmap(sendBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true)

        // 检查一下，去掉透明部分
        sendBitmap = trimTransparentBorder(sendBitmap)
        return sendBitmap
    }

    /**
     * floatArray: Component四个角的坐标，已经变换到bitmap的坐标系
     * bitmap: 原始bitmap
     * rotateDegress: component的角度
     * 1. 扩展bitmap，如果超出范围的部分用白色填充
     * 2. 根据component的角度旋转回component的角度
     * 3. 裁切，去掉透明部分
     */
    fun expandAndRotate(
        floatArray: FloatArray,
        bitmap: Bitmap,
        rotateDegress: Float,
    ): Bitmap {
        // Example: corner x values -20, 100, 300, 80 on a 250 px wide bitmap give minX -20 and
        // maxX 300, so 20 px are added left and 50 right, for a width of 320.
        val minXValue = minX(floatArray[0], floatArray[2], floatArray[4], floatArray[6])
        val leftOutSide = if (minXValue < 0) -minXValue else 0f

        val maxXValue = maxX(floatArray[0], floatArray[2], floatArray[4], floatArray[6])
        val rightOutSide = if (maxXValue > bitmap.width) maxXValue - bitmap.width else 0f

        val minYValue = minY(floatArray[1], floatArray[3], floatArray[5], floatArray[7])
        val topOutSide = if (minYValue < 0) -minYValue else 0f

        val maxYValue = maxY(floatArray[1], floatArray[3], floatArray[5], floatArray[7])
        val bottomOutSide = if (maxYValue > bitmap.height) maxYValue - bitmap.height else 0f

        // Rounded up, so content drawn at a fractional margin, e.g. 20.7 px, fits.
        val bitmapWidth = ceil(bitmap.width + leftOutSide + rightOutSide).toInt()
        val bitmapHeight = ceil(bitmap.height + topOutSide + bottomOutSide).toInt()
        var sendBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

        Canvas(sendBitmap).apply {
            // White fills the padding, so parts of the quad beyond the source show white and
            // survive the trim.
            drawColor(Color.WHITE)

            drawBitmap(bitmap, leftOutSide, topOutSide, null)

            val matrix = Matrix()
            // mapPoints writes into floatArray itself, so the caller's corner array holds the
            // shifted coordinates afterwards.
            matrix.postTranslate(leftOutSide, topOutSide)
            // bitmap 的坐标系更变之后，注意本次传递过来的 floatArray 也要同步更变坐标，否则后面 rotateQuadBitmap 裁切的时候会使用之前的坐标系
            matrix.mapPoints(floatArray)
        }

        sendBitmap = rotateQuadBitmap(sendBitmap, floatArray, rotateDegress)

        return sendBitmap
    }
}
