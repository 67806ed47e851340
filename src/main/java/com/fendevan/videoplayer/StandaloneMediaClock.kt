/*
 * Media clock that advances with SystemClock.uptimeMillis while started, giving base position plus
 * elapsed milliseconds times 1000. stopClock freezes the position as the new base, startClock
 * counts from now, and resetPosition jumps to a given position.
 */
package com.fendevan.videoplayer

import android.os.SystemClock

class StandaloneMediaClock : MediaClock {
    private var startUptimeMs : Long = 0
    private var basePositionUs = 0L
    private var positionUs = 0L
    private var started = false

    fun stopClock() {
        if (started) {
            positionUs = getPositionUs()
            started = false
            // Freezes the current position as the new base for a later start.
            basePositionUs = positionUs
        }
    }

    fun resetClock() {
        basePositionUs = 0L
        startUptimeMs = 0
        positionUs = 0L
        started = false
    }

    fun resetPosition(positionUs: Long) {
        this.basePositionUs = positionUs
        startUptimeMs = SystemClock.uptimeMillis()
        this.positionUs = positionUs
    }

    fun startClock() {
        if (!started) {
            startUptimeMs = SystemClock.uptimeMillis()
            started = true
        }
    }

    override fun getPositionUs(): Long {
        if (started) {
            // Example: base 2000000 µs with the clock started 1500 ms ago gives 3500000 µs; while
            // stopped, the stored position is returned.
            positionUs = basePositionUs + (SystemClock.uptimeMillis() - startUptimeMs) * 1000
        }
        return positionUs
    }
}
