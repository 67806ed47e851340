/*
 * Builds pool parameters for buffers from 128 KiB to 4 MiB in power-of-two buckets, with each
 * bucket allowed as many entries as the device has processors.
 */
package app.cache

import android.util.SparseIntArray

object BufferPoolParamsFactory {
    private val PROCESSOR_COUNT =
        Runtime.getRuntime().availableProcessors()

    @JvmStatic
    fun createBucketSizes(
        min: Int,
        max: Int,
        numThreads: Int
    ): SparseIntArray {
        val bucketSize = SparseIntArray()
        // With min 128 KiB and max 4 MiB the keys are 128, 256, 512, 1024, 2048 and 4096 KiB. A
        // min of zero or less never grows past max, so the loop would not end.
        var i = min
        while (i <= max) {
            bucketSize.put(i, numThreads)
            i *= 2
        }
        return bucketSize
    }

    @JvmStatic
    fun create(): PoolParams {
        val max = 4096 * 1024
        val minBufferSize = 128 * 1024
        val numThreads = PROCESSOR_COUNT
        return PoolParams(
            max,
            max * numThreads,
            createBucketSizes(minBufferSize, max, numThreads), minBufferSize, max, numThreads
        )
    }

}
