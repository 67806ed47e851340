/*
 * Keeps one shared bitmap LRU cache bounded at 64,000,000 bytes; its only public operation empties
 * it.
 */
package app.cache2

import android.graphics.Bitmap
import android.util.LruCache

object MemoryCacheHolder {
    private val cache = object : LruCache<String, Bitmap>(64 * 1000 * 1000) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    fun clearCache() {
        cache.evictAll()
    }
}
