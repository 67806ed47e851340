/*
 * Builds pool parameters with one 16 KiB bucket of five entries, a value named minBufferSize of 80
 * KiB, and maxPoolSize of 1 MiB.
 */
package app.cache

import android.util.SparseIntArray

object TinyBufferPoolFactory {
    @JvmStatic
    fun create(): PoolParams {
        val bucketsToCreate = SparseIntArray()
        bucketsToCreate.put(16 * 1024, 0x5)
        val maxPoolSize = 0x0100000
        val minBufferSize: Int = 4 * 20 * 1024
        return PoolParams(minBufferSize, maxPoolSize, bucketsToCreate)
    }
}
