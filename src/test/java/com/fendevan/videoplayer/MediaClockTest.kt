/*
 * Moves Robolectric's system clock forward by set amounts to check two media clocks, read in
 * microseconds. StandaloneMediaClock holds its position while stopped and resumes from it, and
 * resetClock sets it back to 0. PlaybackClock keeps running from a new position after
 * resetPosition while started, freezes on stop, and goes back to 0 on pause.
 */
package com.fendevan.videoplayer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaClockTest {

    private fun advance(ms: Long) = ShadowSystemClock.advanceBy(Duration.ofMillis(ms))

    @Test
    fun standaloneClockRunsOnlyWhileStartedAndResumesFromWhereItStopped() {
        val clock = StandaloneMediaClock()
        clock.resetPosition(1_000_000)
        advance(500)
        // The clock has not been started, so the 500 ms pass unseen.
        assertEquals(1_000_000, clock.getPositionUs())

        clock.startClock()
        advance(250)
        assertEquals(1_250_000, clock.getPositionUs())

        clock.stopClock()
        advance(1_000)
        assertEquals(1_250_000, clock.getPositionUs())

        clock.startClock()
        advance(100)
        // The clock resumes from 1 250 000 and adds 100 ms, reaching 1 350 000.
        assertEquals(1_350_000, clock.getPositionUs())

        clock.resetClock()
        advance(100)
        assertEquals(0, clock.getPositionUs())
    }

    @Test
    fun playbackClockStopFreezesPauseRewindsAndSeekMovesWhilePlaying() {
        val clock = PlaybackClock()
        clock.start()
        advance(200)
        assertEquals(200_000, clock.getPositionUs())

        clock.resetPosition(5_000_000)
        advance(100)
        // The clock keeps running after the reset, so 5 000 000 plus 100 ms gives 5 100 000.
        assertEquals(5_100_000, clock.getPositionUs())

        clock.stop()
        advance(300)
        assertEquals(5_100_000, clock.getPositionUs())

        clock.start()
        advance(100)
        clock.pause()
        advance(100)
        // Running on from 5 100 000 it would read 5 200 000, but pause sets the position to 0 and
        // holds it there.
        assertEquals(0, clock.getPositionUs())
    }
}
