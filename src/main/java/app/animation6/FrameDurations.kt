/*
 * Cleans up per-frame durations in milliseconds and derives totals and start offsets from them.
 * normalizeDurations edits the array in place, so it must run first for the other two methods to
 * see the fixed values.
 */
package app.animation6

class FrameDurations {

    companion object {
        const val DEFAULT_FRAME_DURATION = 100
    }

    fun normalizeDurations(frameDurationMs: IntArray) {
        for (i in frameDurationMs.indices) {
            val duration = frameDurationMs[i]
            // Any duration below 11 ms, including zero and negatives, becomes 100. For example,
            // [0, 50, 10, 11] becomes [100, 50, 100, 11].
            val fixedDuration = if (duration < 11) DEFAULT_FRAME_DURATION else duration
            frameDurationMs[i] = fixedDuration
        }
    }

    fun totalDuration(frameDurationMs: IntArray): Int {
        return frameDurationMs.sum()
    }

    /**
     * Each offset is the sum of all earlier durations. For example, [100, 50, 30] gives [0, 100,
     * 150], and the total of 180 does not appear.
     */
    fun toFrameOffsets(frameDurationsMs: IntArray): IntArray {
        val frameOffsets = IntArray(frameDurationsMs.size)
        var lastTotal = 0
        for (i in frameDurationsMs.indices) {
            frameOffsets[i] = lastTotal
            lastTotal += frameDurationsMs[i]
        }
        return frameOffsets
    }

}
