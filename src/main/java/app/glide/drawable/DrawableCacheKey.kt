/*
 * Glide model and cache key for a drawable path. One string built from the path length, the path
 * and the extra map sorted by key drives disk keys, equality and hashing.
 */
package app.glide.drawable

import com.bumptech.glide.load.Key
import java.security.MessageDigest

open class DrawableCacheKey(val path: String, val extraMap: Map<Int, Any>? = null) : Key {

    /**
     * Example: path "ab" with map {2=x} gives "2:ab{2=x}"; a null map appends the text "null".
     */
    private val cacheKey: String = "${path.length}:" + path + extraMap?.toSortedMap()

    override fun updateDiskCacheKey(md5: MessageDigest) {
        md5.update(cacheKey.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return if (other is DrawableCacheKey) {
            cacheKey == other.cacheKey
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    /**
     * Not part of the key string, so it does not affect equality or caching.
     */
    var enabled: Boolean = false
}
