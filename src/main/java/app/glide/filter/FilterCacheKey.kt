/*
 * Glide model and key for a filter preview. The filter's hash code and the custom bitmap's MD5
 * string form one key string for disk keys, equality and hashing, so the bitmap itself is never
 * compared.
 */
package app.glide.filter

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.fendevan.data.bean.filter.Filter
import java.security.MessageDigest

class FilterCacheKey(val filter: Filter, val customBitmap: Bitmap?, customBitmapMD5: String?) :
    Key {

    /**
     * A null MD5 becomes the text "null" in the key.
     */
    private val cacheKey: String = "${filter.hashCode()}_${customBitmapMD5}"

    override fun updateDiskCacheKey(md5: MessageDigest) {
        md5.update(cacheKey.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FilterCacheKey) {
            cacheKey == other.cacheKey
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }
}
