/*
 * Resizes, recompresses, inspects and saves Android bitmaps through stateless companion functions.
 * Each resizing function returns the input unchanged once it already meets its limit, and
 * otherwise returns a new bitmap. The inspection functions read only the image header through
 * inJustDecodeBounds, so no pixel memory is allocated. saveBitmapToFile reports failure by
 * returning an empty string instead of throwing.
 */
package com.fendevan.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.util.Size

import com.fendevan.core.util.StoragePathUtils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

import kotlin.math.sqrt

class BitmapUtils {
    companion object {
        /**
         * The early exit compares bitmap.byteCount, which is the in-memory pixel size, while the
         * JPEG loop below compares the encoded byte length.
         */
        fun compressToMaxSize(bitmap: Bitmap, maxSizeBytes: Int, step: Int, supportFormat: String): Bitmap {
            // 获取bitmap的字节数
            val byteSize = bitmap.byteCount

            // 如果已经小于最大字节数，则直接返回原始位图
            if (byteSize < maxSizeBytes) {
                return bitmap
            }

            val format = when (supportFormat) {
                "jpeg", "jpg" -> Bitmap.CompressFormat.JPEG
                else -> Bitmap.CompressFormat.PNG
            }
            // 对于PNG格式，调整尺寸以实现近似的字节减小
            if (format == Bitmap.CompressFormat.PNG) {
                // PNG is lossless, so the size is cut by shrinking pixels. At 4 bytes per pixel,
                // area grows with the square of the side factor, hence the sqrt: 2000x1000 with
                // maxSizeBytes 2,000,000 gives sqrt(2,000,000 / 8,000,000) = 0.5, so 1000x500.
                val scaleFactor = sqrt((maxSizeBytes / (bitmap.width * bitmap.height * 4f)).toDouble())
                return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scaleFactor).toInt(), (bitmap.height * scaleFactor).toInt(), true)
            }

            // 对于JPEG格式，通过调整质量进行压缩
            var quality = 100
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(format, quality, outputStream)

            // 压缩直到文件大小小于最大字节数或达到最小质量
            while (outputStream.toByteArray().size > maxSizeBytes && quality > 0) {
                outputStream.reset()
                // With step 10, quality runs 100, 90, ... down to 0. coerceAtLeast stops a step
                // such as 30 from taking 10 below zero. The loop ends at 0 even if the output is
                // still larger than maxSizeBytes.
                quality = (quality - step).coerceAtLeast(0) // 更精细的质量调整
                bitmap.compress(format, quality, outputStream)
            }

            // 将压缩后的数据转换回Bitmap
            return BitmapFactory.decodeStream(ByteArrayInputStream(outputStream.toByteArray()))
        }

        fun scaleToPixelCount(bitmap: Bitmap, minPixels: Int, maxPixels: Int): Bitmap {
            val src = bitmap.width * bitmap.height
            // 如果像素总数不大于 minPixels，直接返回原图
            if (src <= minPixels) {
                return bitmap
            }

            // sqrt turns the pixel-count ratio into a per-side factor: 4000x3000 (12,000,000 px)
            // with maxPixels 3,000,000 gives sqrt(0.25) = 0.5, so 2000x1500. When src lies between
            // minPixels and maxPixels, the ratio is above 1 and the result is larger than the
            // input.
            val ratio: Double = sqrt(
                maxPixels.toDouble() / src.toDouble()
            )
            // 计算目标分辨率的宽度和高度
            val targetWidth = (bitmap.width * ratio).toInt()
            val targetHeight = (bitmap.height * ratio).toInt()

            // 创建一个新的缩放后的位图
            return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        }

        fun fitToBounds(
            bitmap: Bitmap,
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int,
        ): Bitmap {
            // 获取bitmap的宽和高
            val width = bitmap.width
            val height = bitmap.height

            // 如果bitmap的宽度和高度在限制范围内，直接返回原图
            if (width in minWidth..maxWidth && height in minHeight..maxHeight) {
                return bitmap
            }

            // 计算缩放比例
            val scale = (maxWidth / width.toFloat()).coerceAtMost(
                (maxHeight / height.toFloat())
            )

            // 计算缩放后的新尺寸，并确保不小于最小的宽度和高度
            val newWidth = minWidth.coerceAtLeast((width * scale).toInt())
            // The smaller ratio keeps the aspect ratio inside the max box, and the min floors can
            // then stretch one side: 4000x1000 with max 1000x1000 and min 200x300 gives scale
            // min(0.25, 1.0) = 0.25, so 1000x250, which the floor lifts to 1000x300.
            val newHeight = minHeight.coerceAtLeast((height * scale).toInt())

            // 创建并返回缩放后的bitmap
            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        }

        // kotlin get image size from path
        fun getImageSize(imagePath: String?): Size? {
            // A null path or a missing file yields null. A file that exists but cannot be decoded
            // still yields a Size, with both sides set to -1 as BitmapFactory reports on failure.
            if (imagePath == null || !StoragePathUtils.fileExists(imagePath)) {
                return null
            }
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            val width = options.outWidth
            val height = options.outHeight
            return Size(width, height)
        }

        /**
         * 获得图片格式
         */
        fun getImageFormat(imagePath: String): String? {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            val format = options.outMimeType
            if (format.isNullOrEmpty()) {
                return null
            }
            // outMimeType looks like "image/png", and dropping the six characters of "image/"
            // leaves "png" or "jpeg".
            return format.substring(6, format.length)
        }

        suspend fun saveBitmapToFile(name: String, targetDir: String, bitmap: Bitmap, supportFormat: String): String {
            val fos: FileOutputStream
            val file = File(targetDir, name)
            try {
                val imageWithBG = Bitmap.createBitmap(
                    bitmap.width, bitmap.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(imageWithBG)
                canvas.drawColor(Color.TRANSPARENT)
                val format = when (supportFormat) {
                    "jpeg", "jpg" -> Bitmap.CompressFormat.JPEG
                    else -> Bitmap.CompressFormat.PNG
                }
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                fos = FileOutputStream(file)
                try {
                    // A false from compress returns "" while finally still closes the stream. The
                    // FileNotFoundException catch also returns "", so an empty result marks
                    // failure and anything else is the absolute path.
                    if (!imageWithBG.compress(format, 100, fos)) {
                        return ""
                    }
                    fos.flush()
                } finally {
                    fos.close()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return ""
            }
            return file.absolutePath
        }
    }
}
