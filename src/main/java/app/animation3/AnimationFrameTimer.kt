package app.animation3

import androidx.annotation.VisibleForTesting
import frame.FrameMetrics

class AnimationFrameTimer(private val animationInfo: FrameMetrics) : TimeCounter {
    private var cachedDurationMs: Long = -1

    override fun current(): Long {
        var cached = cachedDurationMs
        if (cached != -1L) {
            return cached
        }
        cached = 0L
        cachedDurationMs = cached
        val frameCount = animationInfo.getFrameCount()
        for (i in 0 until frameCount) {
            cachedDurationMs += animationInfo.getFrameDurationMs(i)
        }
        return cachedDurationMs
    }

    /**
     * Get the index of the frame at a given time, in the current loop.
     * @param timeInCurrentLoopMs The time in the range [0, current()].
     * @return The index of the frame.
     */
    @VisibleForTesting
    fun frameIndexForTime(timeInCurrentLoopMs: Long): Int {
        var frameIndex = 0
        var currentTime = 0L
        while (true) {
            currentTime += animationInfo.getFrameDurationMs(frameIndex)
            if (timeInCurrentLoopMs < currentTime) {
                break
            }
            frameIndex++
        }
        return frameIndex
    }

    fun isInfinite(): Boolean {
        return animationInfo.getLoopCount() == 0
    }

    /**
     * Adjust to a new time by iterating over frames (from position 0).
     * @param animationTimeMs Time to adjust to.
     * @return Adjusted time.
     */
    override fun adjust(animationTimeMs: Long): Long {
        val current = current()
        if (current == 0L) {
            return -1L // animation has zero total duration
        }
        if (!isInfinite() && animationTimeMs / current >= animationInfo.getLoopCount()) {
            return -1L // Animation end reached
        }
        val timeInLoop = animationTimeMs % current
        var currentTime = 0L
        for (i in 0 until animationInfo.getFrameCount()) {
            if (currentTime > timeInLoop) {
                break
            }
            currentTime += animationInfo.getFrameDurationMs(i)
        }
        val adjustedAnimationTimeMs = animationTimeMs + (currentTime - timeInLoop)
        return adjustedAnimationTimeMs
    }

    /**
     * Get the frame index for the given time.
     * @param animationTimeMs Time to look up.
     * @param lastFrameTimeMs Last frame time in milliseconds.
     * @return The index of the frame, or -1 if no more frames.
     */
    override fun compare(animationTimeMs: Long, lastFrameTimeMs: Long): Int {
        val current = current()
        if (current == 0L) {
            return frameIndexForTime(0)
        }
        if (!isInfinite() && animationTimeMs / current >= animationInfo.getLoopCount()) {
            return -1 // Animation end reached
        }
        return frameIndexForTime(animationTimeMs % current)
    }

    companion object
}
