/*
 * Resizes, crops and compresses chosen images before saving them as files in cache folders, and
 * keeps the limits and file format those saves use. A save loads the source with its orientation
 * applied and may crop it by a fractional rectangle. It then fits the image to width and height
 * bounds or to a pixel count, caps its byte size and writes it to the operation folder. It returns
 * the saved path and the final pixel size. updateImageLimitation changes the shared limits and
 * saveFormat, which every later save uses, and init creates all folders before any save runs.
 */
package com.fendevan.ai.ui.photoedit.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import com.fendevan.common.ui.bgremove.helper.BitmapExifLoader
import com.fendevan.common.utils.BitmapUtils
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.FRVRectF
import com.fendevan.data.bean.ai.ImageLimitation
import java.io.File
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ImageToImageCacheHelper(context: Context) {

    /**
     * Reports the saved file path and the pixel size of the bitmap that was written; the defaults
     * are an empty path and a 1x1 size.
     */
    data class SelectImageInfo(
        val savePath: String = "",
        val size: Size = Size(1, 1)
    )

    // 外部缓存路径
    private val externalImageDir = StoragePathUtils.getExternalCacheRoot(context) + File.separator + ".image_to_image"

    /**
     * This folder sits under the AI cache folder, while the operation and upload_mask folders sit
     * under the external cache root.
     */
    private val internalImageDir = StoragePathUtils.getAiCacheDir(context) + File.separator + "image_to_image"

    // 操作图片目录（位于外部缓存）
    private val operationDir = externalImageDir + File.separator + "operation"

    // 上传 mask 缓存目录
    private val uploadMaskDir = externalImageDir + File.separator + "upload_mask"

    private val historyDir = internalImageDir + File.separator + "history"
    /**
     * Serves both as the file extension and as the encode format passed to BitmapUtils, so
     * changing it changes both for later saves.
     */
    private var saveFormat = "png"

    companion object

    /**
     * The default sets only a byte cap of 2 * 1024 * 1024 = 2,097,152 bytes, which
     * compressToMaxSize applies after any resizing.
     */
    private var imageLimitation: ImageLimitation = ImageLimitation(maxBytes = 2 * 1024 * 1024)


    /**
     * The parent folders are created before the child folders, so every folder exists before any
     * method saves into it.
     */
    init {
        // 确保各目录存在
        StoragePathUtils.ensureDir(externalImageDir)
        StoragePathUtils.ensureDir(internalImageDir)
        StoragePathUtils.ensureDir(operationDir)
        StoragePathUtils.ensureDir(uploadMaskDir)
        StoragePathUtils.ensureDir(historyDir)
    }

    /**
     * 保存操作位图到操作目录
     * @param bitmap 要保存的位图
     * @param name 文件名
     * @return 保存后的文件路径
     */
    suspend fun saveOperationBitmap(bitmap: Bitmap, name: String): String {
        // The file is named "<name>.<saveFormat>" inside operationDir; for example, name "step1"
        // with png gives "step1.png".
        return BitmapUtils.saveBitmapToFile("$name.$saveFormat", operationDir, bitmap, saveFormat)
    }

    /**
     * 内部方法：将传入的裁剪位图以指定名称保存到操作目录，并返回保存路径。
     * @param cropBitmap 已裁剪的结果位图
     * @param name 目标文件名（不含扩展名）
     */
    private suspend fun saveNamedBitmapInternal(cropBitmap: Bitmap, name: String): String {
        return BitmapUtils.saveBitmapToFile("$name.$saveFormat", operationDir, cropBitmap, saveFormat)
    }

    /**
     * This version does no crop and reuses the source file's base name as the output name. It
     * returns null when the source path does not exist.
     */
    suspend fun saveSelectCropImageAsync(originalImagePath: String): SelectImageInfo? {
            if (!StoragePathUtils.fileExists(originalImagePath)) return null
            val name = StoragePathUtils.getFileBaseName(originalImagePath)
            val bitmap = BitmapExifLoader.loadBitmapWithOrientation(originalImagePath)
            // Width and height bounds take priority when all four are set, pixel-count limits
            // apply only when the bounds are incomplete, and otherwise the bitmap is kept as
            // loaded.
            val handledBitmap = when {
                imageLimitation.minWidth != null && imageLimitation.maxWidth != null &&
                    imageLimitation.minHeight != null && imageLimitation.maxHeight != null -> {
                    BitmapUtils.fitToBounds(
                        bitmap = bitmap,
                        minWidth = imageLimitation.minWidth!!,
                        maxWidth = imageLimitation.maxWidth!!,
                        minHeight = imageLimitation.minHeight!!,
                        maxHeight = imageLimitation.maxHeight!!
                    )
                }
                imageLimitation.minPixels != null && imageLimitation.maxPixels != null -> {
                    BitmapUtils.scaleToPixelCount(
                        bitmap = bitmap,
                        minPixels = imageLimitation.minPixels!!,
                        maxPixels = imageLimitation.maxPixels!!
                    )
                }
                else -> {
                    bitmap
                }
            }
            // The byte cap runs on the already resized bitmap, so the limit applies to the image
            // as it will be saved.
            val finalBitmap = if (imageLimitation.maxBytes != null) {
                BitmapUtils.compressToMaxSize(handledBitmap, imageLimitation.maxBytes!!, 5, saveFormat)
            } else {
                handledBitmap
            }
            val savePath = saveNamedBitmapInternal(finalBitmap, name!!)
            // The size is read from the bitmap that was saved, before it is recycled below.
            val imageSize = Size(finalBitmap.width, finalBitmap.height)
            val result = SelectImageInfo(savePath = savePath, size = imageSize)
            bitmap.recycle()
            bitmap.recycle()
            finalBitmap.recycle()
            return result
    }

    /**
     * The flow emits exactly one value: null if the source file is missing, otherwise the saved
     * info. originalCropRectF holds fractions of the image size, not pixels.
     */
    fun saveSelectCropImage(originalImagePath: String, originalCropRectF: FRVRectF?, saveFileName: String): Flow<SelectImageInfo?> = flow {
        if (!StoragePathUtils.fileExists(originalImagePath)) {
            emit(null)
            return@flow
        }
        val bitmap = BitmapExifLoader.loadBitmapWithOrientation(originalImagePath)
        val safeOriginalCropRectF = originalCropRectF
        val cropBitmap = when {
            // 有有效的裁剪区域时按比例裁剪原图
            safeOriginalCropRectF != null && !safeOriginalCropRectF.isEmpty -> {
                // For example, a rectangle of 0.25, 0.1, 0.75, 0.6 on an 800x600 bitmap becomes
                // 200, 60, 600, 360 in pixels.
                val actualCropRect = RectF(
                    safeOriginalCropRectF.left * bitmap.width,
                    safeOriginalCropRectF.top * bitmap.height,
                    safeOriginalCropRectF.right * bitmap.width,
                    safeOriginalCropRectF.bottom * bitmap.height
                )
                // Left and top are truncated but width and height are rounded, so the crop can run
                // past an edge. The clamp below trims it; for example, x 799 with width 2 on an
                // 800-wide image gives width 1.
                val cropX = actualCropRect.left.toInt()
                val cropY = actualCropRect.top.toInt()
                val cropWidth = actualCropRect.width().roundToInt()
                val cropHeight = actualCropRect.height().roundToInt()
                Bitmap.createBitmap(
                    bitmap,
                    cropX,
                    cropY,
                    if (cropX + cropWidth > bitmap.width) bitmap.width - cropX else cropWidth,
                    if (cropY + cropHeight > bitmap.height) bitmap.height - cropY else cropHeight
                )
            }
            else -> {
                bitmap
            }
        }

        // This uses the same limit priority as saveSelectCropImageAsync: bounds first, then pixel
        // count, then no resize.
        val handledBitmap = when {
            imageLimitation.minWidth != null && imageLimitation.maxWidth != null &&
                imageLimitation.minHeight != null && imageLimitation.maxHeight != null -> {
                BitmapUtils.fitToBounds(
                    bitmap = cropBitmap,
                    minWidth = imageLimitation.minWidth!!,
                    maxWidth = imageLimitation.maxWidth!!,
                    minHeight = imageLimitation.minHeight!!,
                    maxHeight = imageLimitation.maxHeight!!
                )
            }
            imageLimitation.minPixels != null && imageLimitation.maxPixels != null -> {
                BitmapUtils.scaleToPixelCount(
                    bitmap = cropBitmap,
                    minPixels = imageLimitation.minPixels!!,
                    maxPixels = imageLimitation.maxPixels!!
                )
            }
            else -> {
                cropBitmap
            }
        }
        val finalBitmap = if (imageLimitation.maxBytes != null) {
            BitmapUtils.compressToMaxSize(handledBitmap, imageLimitation.maxBytes!!, 5, saveFormat)
        } else {
            handledBitmap
        }
        // The size is captured before the bitmaps are recycled.
        val imageSize = Size(finalBitmap.width, finalBitmap.height)
        val saveFilePath = saveNamedBitmapInternal(finalBitmap, saveFileName)
        val saveImageInfo = SelectImageInfo(savePath = saveFilePath, imageSize)
        bitmap.recycle()
        cropBitmap.recycle()
        finalBitmap.recycle()
        emit(saveImageInfo)
    }

    suspend fun saveUploadMaskBitmap(bitmap: Bitmap): String {
        // A random UUID name gives each uploaded mask its own file in uploadMaskDir.
        return BitmapUtils.saveBitmapToFile("${UUID.randomUUID()}.$saveFormat", uploadMaskDir, bitmap, saveFormat)
    }

    /*ImageLimitation*/
    // 保存更新
    fun updateImageLimitation(newLimit: ImageLimitation?) {
        // A null value keeps the current limits and format unchanged.
        if (newLimit == null) return

        imageLimitation = newLimit

        // 支持格式校验
        val supportFormats = newLimit.supportFormats
        // The format changes only when the current one is not supported. For example, png with
        // supportFormats ["jpg", "webp"] switches to "jpg", while an empty list leaves it as it
        // is.
        if (supportFormats != null && !supportFormats.contains(saveFormat)) {
            // 默认取第一个支持的格式
            newLimit.supportFormats?.firstOrNull()?.let { saveFormat = it }
        }
    }
}
