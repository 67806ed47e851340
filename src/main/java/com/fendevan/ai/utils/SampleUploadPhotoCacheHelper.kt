/*
 * Copies a chosen image into a save directory after resizing and recompressing it to fit the
 * current ImageLimitation. The helper keeps three pieces of state: saveDir, imageLimitation and
 * saveFormat. setupSaveDir should run before saveSelectCompressImage, because saveDir starts
 * empty. applyImageLimitation replaces the limits and may switch saveFormat to a supported format.
 * saveSelectCompressImage then decodes the image, scales it, compresses it and writes it out,
 * returning the saved path and the resulting pixel size.
 */
package com.fendevan.ai.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import com.fendevan.ai.ui.photoedit.helper.ImageToImageCacheHelper
import com.fendevan.common.utils.BitmapUtils as ImageCompressUtils
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.ai.ImageLimitation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SampleUploadPhotoCacheHelper(context: Context) {

    private var saveDir = ""
    private var imageLimitation = ImageLimitation(2097152)
    private var saveFormat = "jpg"

    /**
     * Copies the original file into saveDir without re-encoding it, taking the size from the
     * decoded bitmap. It returns null if the copy yields no path.
     */
    private fun buildResult(originalBitmap: Bitmap, originalImagePath: String): ImageToImageCacheHelper.SelectImageInfo? {
        val savePath = StoragePathUtils.copyFileTo(originalImagePath, saveDir) ?: return null
        return ImageToImageCacheHelper.SelectImageInfo(savePath, Size(originalBitmap.width, originalBitmap.height))
    }

    /**
     * Runs on the IO dispatcher and returns null if the file is missing, cannot be decoded or any
     * step throws.
     */
    suspend fun saveSelectCompressImage(originalImagePath: String): ImageToImageCacheHelper.SelectImageInfo? = withContext(Dispatchers.IO) {
        val result = try {
            val fileExist = StoragePathUtils.fileExists(originalImagePath)
            if (!fileExist) {
                return@withContext null
            }
            val bitmap: Bitmap? = BitmapUtils.decodeBitmap(originalImagePath, null)

            if (bitmap == null) {
                return@withContext null
            } else {
                // Size bounds take precedence over pixel-count bounds
                var compressedBitmap: Bitmap = if (imageLimitation.minWidth != null &&
                    imageLimitation.maxWidth != null &&
                    imageLimitation.minHeight != null &&
                    imageLimitation.maxHeight != null
                ) {
                    // Used only when all four width and height bounds are set.
                    ImageCompressUtils.fitToBounds(
                        bitmap,
                        imageLimitation.minWidth!!,
                        imageLimitation.maxWidth!!,
                        imageLimitation.minHeight!!,
                        imageLimitation.maxHeight!!,
                    )
                } else if (imageLimitation.minPixels != null && imageLimitation.maxPixels != null) {
                    // Used when the width and height bounds are incomplete but both pixel-count
                    // bounds are present.
                    ImageCompressUtils.scaleToPixelCount(
                        bitmap,
                        imageLimitation.minPixels!!,
                        imageLimitation.maxPixels!!,
                    )
                } else {
                    // With no usable bounds, the decoded bitmap passes through unscaled.
                    bitmap
                }
                if (imageLimitation.maxBytes != null) {
                    // Byte-size compression runs after scaling, so it works on the already resized
                    // bitmap and encodes in saveFormat.
                    compressedBitmap = ImageCompressUtils.compressToMaxSize(compressedBitmap, imageLimitation.maxBytes!!, 5, saveFormat)
                }

                if (compressedBitmap != null) {
                    // For example, "/a/photo.png" with saveFormat "jpg" becomes "photo.jpg", while
                    // an empty saveFormat keeps "photo.png".
                    val fileName = if (saveFormat.isEmpty()) File(originalImagePath).name else StoragePathUtils.getFileBaseName(originalImagePath) + "." + saveFormat
                    val savePath = ImageCompressUtils.saveBitmapToFile(fileName, saveDir, compressedBitmap, saveFormat)
                    // The reported size is the processed bitmap's size, not the original's.
                    return@withContext ImageToImageCacheHelper.SelectImageInfo(savePath, Size(compressedBitmap.width, compressedBitmap.height))
                } else {
                    val format = ImageCompressUtils.getImageFormat(originalImagePath)
                    val supportList = imageLimitation.supportFormats
                    if (supportList.isNullOrEmpty() || supportList.contains(format)) {
                        return@withContext buildResult(bitmap, originalImagePath)
                    } else {
                        val targetFormat = supportList.firstOrNull() ?: return@withContext null

                        val fileName = StoragePathUtils.getFileBaseName(originalImagePath) + "." + targetFormat
                        val savePath = ImageCompressUtils.saveBitmapToFile(fileName, saveDir, bitmap, targetFormat)
                        return@withContext ImageToImageCacheHelper.SelectImageInfo(savePath, Size(bitmap.width, bitmap.height))
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
        return@withContext result
    }

    /**
     * The path is stored even when empty, but a directory is created only for a non-empty path
     * that does not yet exist.
     */
    suspend fun setupSaveDir(path: String) = withContext(Dispatchers.IO) {
        saveDir = path
        if (saveDir.isNotEmpty()) {
            val dirExist = StoragePathUtils.fileExists(path)
            if (!dirExist) {
                StoragePathUtils.ensureDir(saveDir)
            }
        }
    }

    /**
     * A null limit is ignored and the previous limits stay in place.
     */
    fun applyImageLimitation(limit: ImageLimitation?) {
        limit?.let {
            imageLimitation = limit
            imageLimitation.supportFormats?.let {
                // If the supported formats are ["png","webp"] and saveFormat is "jpg", saveFormat
                // becomes "png". An empty list returns early and leaves saveFormat unchanged, and
                // the chosen format persists across later calls.
                if (!it.contains(saveFormat)) {
                    saveFormat = it.firstOrNull() ?: return
                }
            }
        }
    }
}
