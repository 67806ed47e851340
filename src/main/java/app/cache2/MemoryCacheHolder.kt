package app.cache2

import app.cache.BitmapDiskCache

object MemoryCacheHolder {
    /**
     * The capacity is 64 * 1000 * 1000 = 64,000,000 in decimal units, not 64 * 1024 * 1024.
     */
    private val cache = BitmapDiskCache<String>(64 * 1000 * 1000)

    fun clearCache() {
        cache.clear()
    }
}
