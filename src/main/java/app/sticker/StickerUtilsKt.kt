/*
 * Sticker helpers that build an ordered parameter map from a sticker's SVG cipher key. The key
 * exists only for SVG stickers of one resource library type.
 */
package app.sticker

import com.fendevan.flowmaterial.database.old.Sticker
import com.fendevan.videogenerator.util.svg.SvgCipherUtil
import app.media2.BitmapUtils
import media.FileUtils
import java.util.LinkedHashMap

/**
 * The map is a LinkedHashMap, so entries keep the order in which BitmapUtils.putPath inserts them.
 * The path passed in can be null.
 */
fun Sticker.toParamMap(): Map<Int, Any> {
    val map = LinkedHashMap<Int, Any>()
    BitmapUtils.putPath(stickerPath, map)
    return map
}

/**
 * This is non-null only when the sticker exists, its resourceLibraryType is 2003 and its filePath
 * is an SVG file. In that case the result is a key built from itemId and createdAtMs rather than a
 * filesystem path.
 */
val Sticker?.stickerPath: String?
    get() {
        return if (this != null && resourceLibraryType == 2003 && FileUtils.isSvgFile(filePath)) {
            SvgCipherUtil.buildKey(itemId, createdAtMs)
        } else null
    }
