/*
 * Keeps background-removed bitmaps in an in-memory LRU cache and builds, reads and rewrites the
 * PNG file names they are saved under. A name holds the source file name, an optional "_Mask", a
 * precision marker "_QL_ac" or "_QL_fa", a millisecond timestamp and, after "Type_", the category
 * ordinals joined by "_". buildSavePath writes this layout and parseCategories reads the ordinals
 * back. switchPrecision and replaceCategorySuffix rewrite parts of an existing name, and
 * resolveSavePath reuses an existing file. saveRemoveBgImageToDisk writes a bitmap, scaled or not,
 * to such a path on the IO dispatcher.
 */
package com.fendevan.common.ui.bgremove.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.graphics.scale
import app.bitmapcache.BitmapLruCache
import com.fendevan.common.ui.bgremove.CutOutCategory
import app.anim.FileNameUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoveBgImageCache {

    /**
     * 将去背景后的图像缓存
     */
    private val bitmapCache: BitmapLruCache<String> = BitmapLruCache(20000 * 3200)

    private fun removeCacheEntry(key: String) {
        bitmapCache.remove(key)
    }

    fun parseCategories(savePath: String): Set<Int> {
        // An empty or missing path falls back to the People category alone.
        return if (savePath.isEmpty() || !File(savePath).exists())
            setOf(CutOutCategory.People.ordinal)
        else {
            try {
                // For ".../img_QL_ac_123_Type_0_2.png" this gives "0_2" and then {0, 2}. A name
                // without "Type_" keeps the whole path, toInt throws, and the catch returns the
                // People default.
                val userInfo = savePath.substringAfter("Type_")
                val raw = userInfo.replace(".png", "")
                val selections: List<String> = raw.split("_")
                val selectionsInt: List<Int> = selections.map {
                    it.toInt()
                }
                selectionsInt.toSet()
            } catch (_: Exception) {
                setOf(CutOutCategory.People.ordinal)
            }
        }
    }

    /**
     * 判断保存路径是否准确
     */
    fun isAccuratePath(oldSavePath: String) = !oldSavePath.contains("_QL_fa")

    /**
     * 去除指定Key的背景分割图像
     */
    fun removeCachedImages(resourceImageFilePath: String) {
        // These keys are the prefix plus the source path, so they only match entries stored
        // through putBitmap with the same strings.
        removeCacheEntry("FOREGROUND_IMAGE_PREFIX_" + resourceImageFilePath)
        removeCacheEntry("MASK_IMAGE_PREFIX_" + resourceImageFilePath)
        removeCacheEntry("SEGMENTATION_MASK_IMAGE_PREFIX_" + resourceImageFilePath)
    }

    fun buildSavePath(
        draftSavePath: String,
        originalImagePath: String,
        isAccuratePrecision: Boolean,
        isMask: Boolean,
        detectCategorySet: Set<Int> = setOf(CutOutCategory.People.ordinal)
    ): String {
        val tempPath = draftSavePath + File.separator + "Asset"
        val assetFolder = File(tempPath)
        if (!assetFolder.exists()) {
            assetFolder.mkdirs()
        }
        val mask = if (isMask) "_Mask" else ""
        val time = System.currentTimeMillis()
        var type = ""
        val sb = StringBuffer()
        // Ordinals are joined in the set's iteration order, e.g. {0, 2} becomes "0_2".
        detectCategorySet.forEachIndexed { index, item ->
            sb.append(item)
            if (index != detectCategorySet.size - 1) sb.append("_")
        }
        // An empty set leaves type blank, so the name ends in "_.png"; parseCategories later reads
        // that name as People.
        if (detectCategorySet.isNotEmpty()) type = "Type_$sb"
        val result = if (isAccuratePrecision) {
            tempPath + File.separator + FileNameUtils.getFileName(originalImagePath) + mask + "_QL_ac_" + time + "_" + type + ".png"
        } else {
            tempPath + File.separator + FileNameUtils.getFileName(originalImagePath) + mask + "_QL_fa_" + time + "_" + type + ".png"
        }
        return result
    }

    fun resolveSavePath(
        draftSavePath: String,
        oldSavePath: String,
        originalImagePath: String,
        isAccuratePrecision: Boolean,
        isMask: Boolean
    ): String {
        // An existing file is returned as is, even if its precision marker differs from
        // isAccuratePrecision. A new name always uses the default People category, since none is
        // passed on.
        if (oldSavePath.isNotEmpty() && File(oldSavePath).exists()) return oldSavePath
        return buildSavePath(draftSavePath, originalImagePath, isAccuratePrecision, isMask)
    }

    /**
     * 清空图像缓存
     */
    fun clearCache() {
        bitmapCache.evictAll()
    }

    fun switchPrecision(oldSavePath: String, isAccuratePrecision: Boolean): String {
        return when {
            // Only the name string changes; every occurrence of the marker is replaced and no file
            // on disk is renamed.
            isAccuratePrecision && oldSavePath.contains("_QL_fa") -> oldSavePath.replace("_QL_fa", "_QL_ac")

            !isAccuratePrecision && oldSavePath.contains("_QL_ac") -> oldSavePath.replace("_QL_ac", "_QL_fa")

            else -> oldSavePath
        }
    }

    fun replaceCategorySuffix(oldSavePath: String, detectCategorySet: Set<Int>): String {
        val oldSelections = oldSavePath.substringAfter("Type_").replace(".png", "")
        val sb = StringBuffer()
        detectCategorySet.forEachIndexed { index, item ->
            sb.append(item)
            if (index != detectCategorySet.size - 1) sb.append("_")
        }
        val type = if (detectCategorySet.isEmpty()) {
            ""
        } else {
            "Type_$sb"
        }
        // Only the trailing "Type_" segment is swapped; a path without one gets the new segment
        // before ".png". The result is only a new name; nothing on disk is renamed.
        return if (oldSavePath.contains("Type_")) {
            // E.g. "a_QL_ac_1_Type_0.png" with {1, 3} becomes "a_QL_ac_1_Type_1_3.png".
            oldSavePath.substringBeforeLast("Type_") + type + ".png"
        } else {
            oldSavePath.removeSuffix(".png") + type + ".png"
        }
    }

    fun putBitmap(key: String, bitmap: Bitmap) {
        // A later put with the same key replaces the earlier bitmap.
        bitmapCache.put(key, bitmap)
    }

    /**
     * 将去背景后的图像按缩放系数缩放后保存在磁盘中
     */
    suspend fun saveRemoveBgImageToDisk(
        bitmap: Bitmap,
        scaleFactor: Float,
        removeBgImageSavePath: String
    ): String {
        // File writing runs on the IO dispatcher, and the given path is returned whether or not
        // the write succeeded.
        return withContext(Dispatchers.IO) {
            val sourceFile = File(removeBgImageSavePath)
            // Exact float equality: only a factor of exactly 1f skips scaling.
            if (scaleFactor == 1f) {
                // 缩放系数为1时不缩放，直接保存
                try {
                    FileOutputStream(sourceFile).use { fos ->
                    val config = Bitmap.Config.ARGB_8888
                    // Drawing onto a fresh transparent ARGB_8888 bitmap makes the saved PNG carry
                    // alpha whatever the source's config is.
                    val newBitmap: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, config)
                    val newCanvas = Canvas(newBitmap)
                    newCanvas.drawColor(Color.TRANSPARENT)
                    newCanvas.drawBitmap(bitmap, 0f, 0f, null)
                    // PNG is lossless, so the quality value 100 has no effect.
                    if (newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        fos.flush()
                        fos.close()
                    }
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                // Here the factor multiplies, the reverse of scaleToScreen: factor 4 turns
                // 1001x751 into 4005x3005. Scaling is done without filtering.
                val scaleBitmap = bitmap.scale(
                    (bitmap.width * scaleFactor + 1).toInt(),
                    (bitmap.height * scaleFactor + 1).toInt(),
                    false
                )
                try {
                    FileOutputStream(sourceFile).use { fos ->
                    val config = Bitmap.Config.ARGB_8888
                    val newBitmap: Bitmap =
                        Bitmap.createBitmap(scaleBitmap.width, scaleBitmap.height, config)
                    val newCanvas = Canvas(newBitmap)
                    newCanvas.drawColor(Color.TRANSPARENT)
                    newCanvas.drawBitmap(scaleBitmap, 0f, 0f, Paint())
                    if (newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        fos.flush()
                        fos.close()
                    }
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
            removeBgImageSavePath
        }
    }
}
