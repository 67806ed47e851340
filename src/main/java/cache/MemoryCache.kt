/*
 * Holds one shared string-keyed bitmap cache that callers can empty.
 */
package cache

import app.bitmapcache.BitmapLruCache

object MemoryCache {
    private val imageCache = BitmapLruCache<String>(64_000_000)

    fun clearCache() {
        imageCache.evictAll()
    }
}
