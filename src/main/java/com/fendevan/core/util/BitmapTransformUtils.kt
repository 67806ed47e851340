/*
 * Straightens a quadrilateral region of a bitmap. warpQuadToBitmap pads the source so all four
 * corners lie on the canvas and shifts the corner coordinates by the same padding. It then hands
 * off to clipAndRotate, which keeps only the pixels inside the quad, rotates the result and trims
 * its transparent margin through trimBorder. The minX, maxX, minY and maxY helpers supply the
 * padding extents, each clamped against 0. trimBorder also works on its own for any bitmap whose
 * empty edges hold pixel value 0.
 */
package com.fendevan.core.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import java.util.Arrays
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

object BitmapTransformUtils {
    /**
     * componentPoints must hold at least eight floats, x then y for each corner in path order,
     * already in originalBitmap's coordinates. Pixels outside the quad stay 0 (fully transparent),
     * and that is what lets trimBorder cut away everything except the rotated quad.
     */
    private fun clipAndRotate(
        originalBitmap: Bitmap,
        componentPoints: FloatArray,
        rotateDegress: Float
    ): Bitmap {
        val clipPath = Path()
        clipPath.moveTo(componentPoints[0], componentPoints[1])
        clipPath.lineTo(componentPoints[2], componentPoints[3])
        clipPath.lineTo(componentPoints[4], componentPoints[5])
        clipPath.lineTo(componentPoints[6], componentPoints[7])

        // Canvas drawing needs a mutable bitmap; copy with true returns one, and it starts fully
        // transparent.
        val getNewBitmap: Bitmap =
            Bitmap.createBitmap(
                originalBitmap.width,
                originalBitmap.height,
                Bitmap.Config.ARGB_8888
            ).copy(
                Bitmap.Config.ARGB_8888, true
            )
        val canvas = Canvas(getNewBitmap)
        canvas.save()
        canvas.clipPath(clipPath)
        val pdfill = PaintFlagsDrawFilter(
            0,
            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        )
        canvas.drawFilter = pdfill
        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawBitmap(originalBitmap, 0f, 0f, paint)
        canvas.restore()

        val newWidth = getNewBitmap.width
        val newHeight = getNewBitmap.height
        val matrix = Matrix()
        // The image turns against rotateDegress, and the remainder keeps its sign: 450 becomes -90
        // and -30 becomes 30. createBitmap with a rotation grows the output to hold the rotated
        // bounds. This leaves transparent corners that trimBorder then removes.
        matrix.postRotate(-rotateDegress % 360)
        val newBitmap =
            Bitmap.createBitmap(getNewBitmap, 0, 0, newWidth, newHeight, matrix, true)
        return trimBorder(newBitmap)
    }

    /**
     * Clamped with 0, so the result is never negative; warpQuadToBitmap compares it only against
     * the bitmap height.
     */
    private fun maxY(pointFY1: Float, pointFY2: Float, pointFY3: Float, pointFY4: Float): Float {
        return max(
            0f,
            max(max(pointFY1, pointFY2), max(pointFY3, pointFY4))
        )
    }

    /**
     * Clamped with 0, so the result is never positive, and leftOffset stays 0 unless some corner
     * has a negative x.
     */
    private fun minX(pointFX1: Float, pointFX2: Float, pointFX3: Float, pointFX4: Float): Float {
        return min(
            0f,
            min(min(pointFX1, pointFX2), min(pointFX3, pointFX4))
        )
    }

    private fun maxX(pointFX1: Float, pointFX2: Float, pointFX3: Float, pointFX4: Float): Float {
        return max(
            0f,
            max(max(pointFX1, pointFX2), max(pointFX3, pointFX4))
        )
    }

    private fun minY(pointFY1: Float, pointFY2: Float, pointFY3: Float, pointFY4: Float): Float {
        return min(
            0f,
            min(min(pointFY1, pointFY2), min(pointFY3, pointFY4))
        )
    }

    /**
     * 修剪图片四周像素值全为 0 的空白边
     * @param bitmap 修剪的目标图片
     *
     * @return 修剪后的图片
     */
    fun trimBorder(bitmap: Bitmap): Bitmap {
        // Scans whole rows from the top and from the bottom, then whole columns from the left and
        // from the right, stopping at the first one that has any non-zero pixel. The bottom and
        // right scans stop at top and left, so they never cross. Example: a bitmap 100 rows high
        // whose rows 0–9 and 90–99 are all 0 gives top 10, bottom 89 and height 80.
        val bitmapHeight = bitmap.height
        val bitmapWidth = bitmap.width
        var left = 0
        var right = -1
        var top = 0
        var bottom = -1
        var pixels: IntArray
        //top blank
        val heightPixs = IntArray(bitmapWidth)
        pixels = IntArray(bitmapWidth)
        Arrays.fill(heightPixs, 0)
        for (i in 0 until bitmapHeight) {
            bitmap.getPixels(pixels, 0, bitmapWidth, 0, i, bitmapWidth, 1)
            val equals = Arrays.equals(heightPixs, pixels)
            if (!equals) {
                top = i
                break
            }
        }
        //bottom blank
        for (i in bitmapHeight - 1 downTo top) {
            bitmap.getPixels(pixels, 0, bitmapWidth, 0, i, bitmapWidth, 1)
            val equals = Arrays.equals(heightPixs, pixels)
            if (!equals) {
                bottom = i
                break
            }
        }
        // -1 remains only when every row is 0. In that case top is also 0 and the full height is
        // kept, so an all-blank bitmap comes back at its original size.
        bottom = if (bottom == -1) bitmapHeight - 1 else bottom
        //left blank
        val widthPixs = IntArray(bitmapHeight)
        pixels = IntArray(bitmapHeight)
        Arrays.fill(widthPixs, 0)
        for (j in 0 until bitmapWidth) {
            // Offset 0, stride 1 and width 1 read one column of bitmapHeight pixels into pixels.
            bitmap.getPixels(pixels, 0, 1, j, 0, 1, bitmapHeight)
            val equals = Arrays.equals(widthPixs, pixels)
            if (!equals) {
                left = j
                break
            }
        }
        //right blank
        for (j in bitmapWidth - 1 downTo left) {
            bitmap.getPixels(pixels, 0, 1, j, 0, 1, bitmapHeight)
            val equals = Arrays.equals(widthPixs, pixels)
            if (!equals) {
                right = j
                break
            }
        }
        right = if (right == -1) bitmapWidth - 1 else right
        // right and bottom are inclusive, hence the +1 in each size.
        return Bitmap.createBitmap(
            bitmap, left, top, right - left + 1,
            bottom - top + 1
        )
    }

    /**
     * 根据四边表将图片摆正
     *
     * @param floatArray 四个顶点的坐标
     * @param bitmap 需要摆正的图片
     * @param rotateDegress 图片旋转角度
     *
     * @return 摆正后的图片
     */
    fun warpQuadToBitmap(floatArray: FloatArray, bitmap: Bitmap, rotateDegress: Float): Bitmap {
        // floatArray holds x,y pairs for four corners: even indexes are x and odd indexes are y.
        var leftOffset = 0f
        val xLeft = minX(
            floatArray.get(0),
            floatArray.get(2),
            floatArray.get(4),
            floatArray.get(6)
        )
        if (xLeft < 0) {
            leftOffset = -xLeft
        }

        // Example: corners with x from -20.5 to 130 on a bitmap 100 wide give leftOffset 20.5 and
        // rightOffset 30, so the padded canvas is ceil(150.5) = 151 wide.
        var rightOffset = 0f
        val right = maxX(
            floatArray.get(0),
            floatArray.get(2),
            floatArray.get(4),
            floatArray.get(6)
        )
        if (right > bitmap.width) {
            rightOffset = right - bitmap.width
        }

        var topOffset = 0f
        val topy = minY(
            floatArray.get(1),
            floatArray.get(3),
            floatArray.get(5),
            floatArray.get(7)
        )
        if (topy < 0) {
            topOffset = -topy
        }

        var bottomOffset = 0f
        val bottom = maxY(
            floatArray.get(1),
            floatArray.get(3),
            floatArray.get(5),
            floatArray.get(7)
        )
        if (bottom > bitmap.height) {
            bottomOffset = bottom - bitmap.height
        }

        // The canvas size is rounded up so content drawn at fractional offsets, e.g. 20.7, fits.
        val twoSideBitmap = Bitmap.createBitmap(
            ceil(bitmap.width + leftOffset + rightOffset).toInt(),
            ceil(bitmap.height + topOffset + bottomOffset).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(twoSideBitmap)
        // The white fill makes any part of the quad lying outside the source come out white rather
        // than 0, so trimBorder does not cut it away.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, leftOffset, topOffset, null)
        val m = Matrix()
        //将顶点坐标平移到扩展后的画布上
        m.postTranslate(leftOffset, topOffset)
        // mapPoints rewrites floatArray in place, so the caller's array ends up holding the
        // shifted coordinates.
        m.mapPoints(floatArray)
        return BitmapTransformUtils.clipAndRotate(twoSideBitmap, floatArray, rotateDegress)
    }
}
