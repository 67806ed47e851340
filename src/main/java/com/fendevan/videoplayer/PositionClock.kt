/*
 * Software clock built on SystemClock.uptimeMillis. While running, the position is the base plus
 * elapsed milliseconds times 1000. stop folds the elapsed time into the base, so a later start
 * resumes from there.
 */
package com.fendevan.videoplayer

import android.os.SystemClock

class PositionClock : MediaClock {
    private var basePositionUs: Long = 0
    private var positionUs: Long = 0
    private var startTimeMs: Long = 0
    private var running = false

    fun stop() {
        if (running) {
            basePositionUs = getPositionUs()
            running = false
        }
    }

    fun reset() {
        basePositionUs = 0
        startTimeMs = 0
        positionUs = 0
        running = false
    }

    /**
     * Leaves the running flag unchanged and restarts elapsed time from now.
     */
    fun resetPosition(timeUs: Long) {
        basePositionUs = timeUs
        startTimeMs = SystemClock.uptimeMillis()
        positionUs = timeUs
    }

    fun start() {
        if (!running) {
            startTimeMs = SystemClock.uptimeMillis()
            running = true
        }
    }

    override fun getPositionUs(): Long {
        if (running) {
            // For example, after resetPosition(5_000_000) and 200 ms running, this gives 5_000_000
            // + 200 × 1000 = 5_200_000.
            positionUs = basePositionUs + (SystemClock.uptimeMillis() - startTimeMs) * 1000
        }
        return positionUs
    }
}
