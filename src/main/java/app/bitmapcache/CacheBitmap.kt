/*
 * Pairs a key with a bitmap; covers() needs a non-null query, a valid bitmap and a strictly larger
 * same-source key.
 */
package app.bitmapcache

import android.graphics.Bitmap
import com.fendevan.core.util.BitmapUtils

data class CacheBitmap(
    val key: CacheBitmapKey?,
    var bitmap: Bitmap?
) {
    fun covers(key: CacheBitmapKey?) = key != null && hasValidBitmap() && this.key?.isLargerThan(key) ?: false

    fun hasValidBitmap() = BitmapUtils.isBitmapValid(bitmap)
}
