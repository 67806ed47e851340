/*
 * Builds a sticker's field map, which BitmapUtils.putPathParam fills from the sticker's cache key.
 */
package flow.sticker

import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.flowmaterial.database.old.Sticker
import svg.cache.CacheKeys

fun Sticker.toFieldMap(): Map<Int, Any> {
    val map = mutableMapOf<Int, Any>()
    val cacheKey = buildCacheKey(this)
    BitmapUtils.putPathParam(cacheKey, map)

    return map
}

/**
 * A key exists only for resource library type 2003 with an SVG file path. Otherwise, and for a
 * null sticker, this returns null.
 */
fun buildCacheKey(sticker: Sticker?): String? {
    return if (sticker != null && sticker.resourceLibraryType == 2003 &&
        StoragePathUtils.isSvgFile(sticker.filePath)
    ) {
        CacheKeys.create(sticker.itemId, sticker.createdAtMs)
    } else {
        null
    }
}
