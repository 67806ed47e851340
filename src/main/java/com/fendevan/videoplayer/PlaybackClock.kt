/*
 * Reports playback position in microseconds from an internal PositionClock. start, pause, stop and
 * resetPosition forward to that clock while tracking a playing flag.
 */
package com.fendevan.videoplayer

import androidx.media3.common.util.Assertions

class PlaybackClock : MediaClock {

    private var playing: Boolean = false
    private var slaveClock: MediaClock? = null
    private val standaloneClock: PositionClock = PositionClock()
    private var useStandaloneClock: Boolean = true

    fun stop() {
        playing = false
        standaloneClock.stop()
    }

    fun pause() {
        playing = false
        // Pause differs from stop only in calling reset instead of stop on the standalone clock.
        standaloneClock.reset()
    }

    fun resetPosition(positionUs: Long) {
        standaloneClock.resetPosition(positionUs)
    }

    fun start() {
        playing = true
        standaloneClock.start()
    }

    /**
     * When useStandaloneClock is false, slaveClock must be non-null or checkNotNull throws.
     */
    override fun getPositionUs(): Long {
        return if (useStandaloneClock) {
            standaloneClock.getPositionUs()
        } else Assertions.checkNotNull(slaveClock).getPositionUs()
    }
}
