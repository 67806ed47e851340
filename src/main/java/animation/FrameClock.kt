/*
 * Tracks playback time for a frame-based animation, with pause and resume that keep the elapsed
 * time. start anchors startTime to now minus the time run before stop, so elapsed time continues
 * where it left off. stop saves those offsets and clears the timing fields. frameNumber and
 * nextDelay pass elapsed time to the TimeCounter to get the current frame and the next delay, and
 * nextDelay stops the clock when adjust returns -1.
 */
package animation

import android.os.SystemClock
import app.animation3.TimeCounter
import kotlin.math.max

class FrameClock(private val frameScheduler: TimeCounter) {

    private var running = false
    private var offsetMillis: Long = 0
    private var pausedDuration: Long = 0
    private var startTime: Long = 0
    private var nextFrameTime: Long = 0
    private var lastFrameTime: Long = 0
    private var pausedLastFrameOffset: Long = 0
    private var frameInterval: Long = 8
    /**
     * 0xFFFFFFFF.toInt() is -1; isFrameDue treats pendingFrame equal to initialFrame as no frame
     * pending.
     */
    private var pendingFrame: Int = 0xFFFFFFFF.toInt()
    private var initialFrame: Int = 0xFFFFFFFF.toInt()
    private var updateCount: Int = 0

    private val now: Long
        get() = SystemClock.uptimeMillis()

    val frameNumber: Int
        get() {
            val now = now
            // While running, elapsed is now - startTime + offsetMillis; when stopped, the last
            // recorded value clamped at 0.
            val d = if (running) now - startTime + offsetMillis
            else max(lastFrameTime, 0L)
            val f = frameScheduler.compare(d, lastFrameTime)
            lastFrameTime = d
            return f
        }

    fun isRunning(): Boolean {
        return running
    }

    val nextDelay: Long
        get() {
            if (!running) {
                return -1
            }
            val now = now
            val t = frameScheduler.adjust(now - startTime)
            return if (t != -1L) {
                val nf = t + frameInterval
                // Absolute uptime that isFrameDue compares against.
                nextFrameTime = startTime + nf
                nf
            } else {
                running = false
                -1
            }
        }

    fun markUpdated() {
        updateCount++
    }

    fun setPendingFrame(pendingFrame: Int) {
        this.pendingFrame = pendingFrame
    }

    fun setRunning(running: Boolean) {
        this.running = running
    }

    val isFrameDue: Boolean
        get() = pendingFrame != initialFrame && now >= nextFrameTime

    fun start() {
        if (!running) {
            val now = now
            // E.g. stopped after 500 ms, restarted at uptime 10,000: startTime becomes 9,500, so
            // elapsed resumes at 500.
            nextFrameTime = now - pausedDuration
            startTime = nextFrameTime
            lastFrameTime = now - pausedLastFrameOffset
            pendingFrame = initialFrame
            running = true
        }
    }

    fun stop() {
        if (running) {
            val now = now
            pausedDuration = now - startTime
            pausedLastFrameOffset = now - lastFrameTime
            startTime = 0
            nextFrameTime = 0
            lastFrameTime = initialFrame.toLong()
            pendingFrame = initialFrame
            running = false
        }
    }

}
