/*
 * Holds a bitmap with its optional cache key; validity is decided by BitmapUtils.isUsable.
 */
package app.cache

import android.graphics.Bitmap
import app.media2.BitmapUtils

data class CacheBitmap(
    val key: CacheBitmapKey? = null,
    var bitmap: Bitmap? = null
) {

    fun isBitmapValid(): Boolean {
        return BitmapUtils.isUsable(bitmap)
    }
}
