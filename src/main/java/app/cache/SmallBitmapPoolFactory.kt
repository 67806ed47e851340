/*
 * Builds pool parameters with zero first, no preset buckets, and a limit of three quarters of the
 * heap, or half when the heap is 16 MiB or less.
 */
package app.cache

import android.util.SparseIntArray

object SmallBitmapPoolFactory {
    private val EMPTY_ARRAY = SparseIntArray(0)
    private fun computeMaxSize(): Int {
        val maxMemory = kotlin.math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE.toLong()).toInt()
        return if (maxMemory > 16 * 1024 * 1024) {
            maxMemory / 4 * 3
        } else {
            maxMemory / 2
        }
    }

    @JvmStatic
    fun create(): PoolParams {
        return PoolParams(0, computeMaxSize(), EMPTY_ARRAY)
    }
}
