/*
 * Builds and rewrites file paths for background-removal results and keeps those bitmaps in a
 * shared in-memory LRU cache. A save path encodes the source image's MD5, an optional '_Mask'
 * marker, a precision tag (_QL_ac or _QL_fa), a millisecond timestamp and the category ids after
 * 'Type_'. Later calls read or change precision and categories by parsing and replacing text in
 * that path, with no separate record. Bitmaps are cached under string keys and written to disk as
 * PNG.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.bitmapcache.BitmapLruCache
import app.permission.Md5Utils
import com.fendevan.common.ui.bgremove.CutOutCategory
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * 移除背景的静态工具类，包含以下功能：
 * 1. 格式化输出路径
 * 2. 路径解析
 * 3. 精度转换
 * 4. 缓存保存
 */
object CutOutImageHelper {

    // 64m
    private val imageCache = BitmapLruCache<String>(64000000)

    private fun evictFromCache(key: String) {
        imageCache.remove(key)
    }

    /**
     * 从保存路径中获取对应的分类
     */
    fun parseCategories(savePath: String): Set<Int> {
        // An empty or missing path falls back to the People category, and so does a path whose
        // tail after 'Type_' does not parse as integers joined by '_'.
        return if (savePath.isNotEmpty() && File(savePath).exists()) {
            try {
                // Example: '.../abc_QL_ac_<time>_Type_0_3.png' leaves the tail '0_3' and gives {0,
                // 3}; with no 'Type_' the whole path is kept, toInt throws and the catch returns
                // People.
                savePath
                    .substringAfter("Type_")
                    .replace(".png", "")
                    .split("_")
                    .map { it.toInt() }
                    .toSet()
            } catch (e: Exception) {
                setOf(CutOutCategory.People.ordinal)
            }
        } else {
            setOf(CutOutCategory.People.ordinal)
        }
    }

    /**
     * 是否为精确模式的路径
     */
    fun isAccuratePath(oldSavePath: String): Boolean {
        // Any path without the fast tag counts as accurate, including an empty path or one with
        // neither tag.
        return !oldSavePath.contains("_QL_fa")
    }

    /**
     * 清缓存
     */
    fun evictImagesWithPrefix(resourceImageFilePath: String) {
        // 前景 / mask
        evictFromCache("FOREGROUND_IMAGE_PREFIX_${resourceImageFilePath}")
        // These keys are built from the given path, so only entries cached under the same prefix
        // and path are removed.
        evictFromCache("MASK_IMAGE_PREFIX_$resourceImageFilePath")

        // 分割 mask 图
        evictFromCache("SEGMENTATION_MASK_IMAGE_PREFIX_$resourceImageFilePath")
    }

    /**
     * 构建输出路径
     */
    fun buildSavePath(
        draftSavePath: String,
        originalImagePath: String,
        isAccuratePrecision: Boolean,
        isMask: Boolean,
        detectCategorySet: Set<Int> = setOf(CutOutCategory.People.ordinal)
    ): String {
        // Creates the 'Asset' folder under the draft path when needed; the result of mkdirs is not
        // checked.
        val rootPath = draftSavePath + File.separator + "Asset"
        File(rootPath).mkdirs()
        val imageType = if (isMask) "_Mask" else ""
        // The timestamp makes a repeat build for the same image and options give a new name unless
        // it falls in the same millisecond.
        val currentTime = System.currentTimeMillis()
        val classTypeBuffer = StringBuffer()
        // Joins the ids with '_' in the set's iteration order, so {0, 3} gives '0_3'.
        detectCategorySet.forEachIndexed { index, catId ->
            classTypeBuffer.append(catId)
            if (index != detectCategorySet.size - 1) {
                classTypeBuffer.append("_")
            }
        }
        // An empty set leaves the name ending in '_.png' with no 'Type_' part, which
        // parseCategories then reads as People.
        val classType = if (detectCategorySet.isNotEmpty()) "Type_$classTypeBuffer" else ""
        // The branches differ only in the precision tag that isAccuratePath and switchPrecision
        // look for; md5OfFile reads the source file on each call.
        return if (isAccuratePrecision) {
            rootPath + File.separator + "${Md5Utils.md5OfFile(originalImagePath)}$imageType" +
                    "_QL_ac_${currentTime}_$classType.png"
        } else {
            rootPath + File.separator + "${Md5Utils.md5OfFile(originalImagePath)}$imageType" +
                    "_QL_fa_${currentTime}_$classType.png"
        }
    }

    /**
     * 获取或构建输出路径
     */
    fun getOrBuildSavePath(
        draftSavePath: String,
        oldSavePath: String,
        originalImagePath: String,
        isAccuratePrecision: Boolean,
        isMask: Boolean
    ): String {
        // An existing old path is reused as is, even when its precision tag or mask marker differs
        // from the arguments; a new path always gets the default People category.
        return (
                if (oldSavePath.isNotEmpty() && File(oldSavePath).exists()) {
                    oldSavePath
                } else {
                    buildSavePath(draftSavePath, originalImagePath, isAccuratePrecision, isMask)
                })
    }

    /**
     * 清空缓存
     */
    fun clearCache() {
        imageCache.evictAll()
    }

    /**
     * 切换精确和非精确模式
     */
    fun switchPrecision(oldSavePath: String, isAccuratePrecision: Boolean): String {
        // Only the text changes; the file on disk is not renamed, so the returned path may name a
        // file that does not exist yet.
        return if (isAccuratePrecision && oldSavePath.contains("_QL_fa")) {
            oldSavePath.replace("_QL_fa", "_QL_ac")
        } else if (!isAccuratePrecision && oldSavePath.contains("_QL_ac")) {
            oldSavePath.replace("_QL_ac", "_QL_fa")
        } else {
            oldSavePath
        }
    }

    /**
     * 更新类型
     */
    fun updateCategories(
        oldSavePath: String,
        detectCategorySet: Set<Int>
    ): String {
        // substringAfter splits at the first 'Type_'; with none it returns the whole path, oldPart
        // is then not found and the path comes back unchanged.
        val categoryPart = oldSavePath.substringAfter("Type_").replace(".png", "")
        val classTypeBuffer = StringBuffer()
        detectCategorySet.forEachIndexed { index, catId ->
            classTypeBuffer.append(catId)
            if (index != detectCategorySet.size - 1) {
                classTypeBuffer.append("_")
            }
        }
        // Example: {5} turns 'x_Type_0_3.png' into 'x_Type_5.png', while an empty set gives
        // 'x_.png'.
        val newPart = if (detectCategorySet.isEmpty()) "" else "Type_$classTypeBuffer"
        // 连同 "Type_" 前缀一起替换，避免替换路径中其他相同的字符
        val oldPart = "Type_$categoryPart"
        return if (oldSavePath.contains(oldPart)) {
            oldSavePath.replace(oldPart, newPart)
        } else {
            oldSavePath
        }
    }

    /**
     * 从缓存中读
     */
    fun getCachedBitmap(key: String?): Bitmap? {
        // Returns whatever the shared cache holds for the key; callers must handle a null result.
        return imageCache.get(key)
    }

    /**
     * 缓存图片
     */
    fun cacheBitmap(key: String, bitmap: Bitmap) {
        imageCache.put(key, bitmap)
    }

    /**
     * 保存bitmap到文件
     */
    fun saveBitmap(
        bitmap: Bitmap,
        scaleFactor: Float,
        removeBgImageSavePath: String
    ): String {
        val file = File(removeBgImageSavePath)
        // Each side adds 1 before truncating, so 100x50 at a factor of 0.5 becomes 51x26.
        if (scaleFactor != 1f) {
            // Scale the bitmap
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * scaleFactor + 1).toInt(),
                (bitmap.height * scaleFactor + 1).toInt(),
                false
            )
            try {
                FileOutputStream(file).use { out ->
                    val outputBitmap = Bitmap.createBitmap(scaledBitmap.width, scaledBitmap.height, Bitmap.Config.ARGB_8888)
                    // Drawing onto a fresh ARGB_8888 bitmap makes the PNG carry an alpha channel
                    // whatever the source config.
                    val canvas = Canvas(outputBitmap)
                    canvas.drawColor(Color.TRANSPARENT)
                    canvas.drawBitmap(scaledBitmap, 0f, 0f, Paint())
                    // use closes the stream on every path; a false compress result only skips the
                    // flush.
                    if (outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        out.flush()
                        out.close()
                    }
                }
            } catch (e: FileNotFoundException) {
                // Only FileNotFoundException is caught here; other IO errors propagate.
                e.printStackTrace()
            }
        } else {
            // Directly save
            try {
                FileOutputStream(file).use { out ->
                    val outputBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(outputBitmap)
                    canvas.drawColor(Color.TRANSPARENT)
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    if (outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        out.flush()
                        out.close()
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
        // The path is returned even when the file could not be opened and nothing was written.
        return removeBgImageSavePath
    }
}
