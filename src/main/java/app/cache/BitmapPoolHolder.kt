/*
 * Lazily creates one shared BitmapCounter sized from the heap limit, using double-checked locking
 * on a volatile field so concurrent first callers all receive the same instance.
 */
package app.cache

import kotlin.math.min

object BitmapPoolHolder {
    @Volatile
    private var pool: BitmapCounter? = null
    private var POOL_COUNT = 384
    @JvmField
    val MAX_SIZE = computeMaxSize()

    @JvmStatic
    fun getPool(): BitmapCounter {
        if (pool == null) {
            synchronized(BitmapPoolHolder::class.java) {
                if (pool == null) {
                    pool = BitmapCounter(POOL_COUNT, MAX_SIZE)
                }
            }
        }
        return pool!!
    }

    private fun computeMaxSize(): Int {
        val maxMemory = min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE.toLong()).toInt()
        return if (maxMemory > 16 * 1024 * 1024) {
            // Dividing before multiplying keeps the value within Int, so a 256 MiB heap gives 64
            // MiB times 3, which is 192 MiB.
            maxMemory / 4 * 3
        } else {
            maxMemory / 2
        }
    }
}
