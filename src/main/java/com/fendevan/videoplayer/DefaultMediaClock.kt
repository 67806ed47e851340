/*
 * Supplies media time from a StandaloneMediaClock. start, stop and pause set isRunning and forward
 * to that clock, with pause resetting it rather than stopping it. getPositionUs reads that clock
 * while isUsingStandaloneClock is true, and otherwise reads rendererClock.
 */
package com.fendevan.videoplayer

import androidx.media3.common.util.Assertions

internal class DefaultMediaClock : MediaClock {
    private var rendererClock: MediaClock? = null
    private var isUsingStandaloneClock = true
    private var isRunning = false

    private val standaloneClock = StandaloneMediaClock()

    fun start() {
        isRunning = true
        standaloneClock.startClock()
    }

    fun stop() {
        isRunning = false
        standaloneClock.stopClock()
    }

    fun pause() {
        isRunning = false
        standaloneClock.resetClock()
    }

    fun resetPosition(positionUs: Long) {
        standaloneClock.resetPosition(positionUs)
    }

    // uses the renderer's clock when the standalone clock is not in use
    override fun getPositionUs(): Long =
        if (isUsingStandaloneClock)
            /**
             * checkNotNull throws when rendererClock is null.
             */
            standaloneClock.getPositionUs() else Assertions.checkNotNull<MediaClock>(rendererClock).getPositionUs()
}
