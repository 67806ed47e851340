package app.util2

class FrameIndexMapper(private val maxFpsLimit: Int) {
    fun Int.toSeconds() = this / 1000f

    // Maps every frame index to the index of the last frame kept at the limited frame rate.
    fun mapFrameTimes(durationMs: Int, frameCount: Int, targetFps: Int): Map<Int, Int> {
        // Target rate is clamped to 1..maxFpsLimit.
        val limitFps = targetFps.coerceAtLeast(1).coerceAtMost(maxFpsLimit)
        val byDuration = limitFps * durationMs.toSeconds()
        val easyGifLimit = byDuration.coerceAtLeast(0f)
        // Example: limit 10 fps, 2000 ms, 40 frames gives 20 kept frames and a ratio of 2. Frames
        // 0, 2, 4 are kept, and frame 3 maps to 2.
        val ratio = frameCount / easyGifLimit.coerceAtMost(frameCount.toFloat())
        var keptFrame = 0
        return (0 until frameCount)
            .associateWith {
                // With zero duration the ratio is infinite, so every frame maps to frame 0.
                if ((it % ratio).toInt() == 0) {
                    keptFrame = it
                }
                keptFrame
            }
    }
}
