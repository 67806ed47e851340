package com.fendevan.videoplayer

/**
 * A source of media time.
 */
interface MediaClock {
    /**
     * Returns the current media position in microseconds.
     */
    fun getPositionUs(): Long
}
