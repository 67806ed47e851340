/*
 * Identifies a filter preview for Glide; equality, hashing and the disk cache key all come from
 * one string built from the filter's hash and the reference bitmap's MD5.
 */
package com.fendevan.filter.manage.component.glide.onlinefilter

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.fendevan.data.bean.filter.OnlineFilter
import java.security.MessageDigest

class OnlineFilterKey(
    val onlineFilter: OnlineFilter,
    // 参考图
    val customBitmap: Bitmap,
    // 参考图MD5
    customBitmapMD5: String?
) : Key {

    /**
     * The bitmap itself is never compared. A null MD5 is written as the text null, so all such
     * keys for the same filter match each other.
     */
    private val cacheKey = "${onlineFilter.hashCode()}_$customBitmapMD5"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKey.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        if (other is OnlineFilterKey) {
            return cacheKey == other.cacheKey
        }
        return false
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }
}
