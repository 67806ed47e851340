/*
 * Drives BaseRenderer through its states with a Probe that stubs every hook and records each
 * lifecycle callback in order. The states asserted are 0 before the source is ready, 2 once
 * enabled at a position, 3 while started and -1 after release. resetPosition is refused until
 * updateReadyState has seen a ready source. A started renderer refuses seekTo, release and a
 * second start, each with an IllegalStateException.
 */
package com.fendevan.videoplayer

import androidx.media3.common.C
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseRendererTest {

    /** The smallest renderer: its source is ready once [ready] is set; it records the calls. */
    private class Probe : BaseRenderer<Unit>() {
        var ready = false
        val calls = mutableListOf<String>()
        override val name = "probe"
        override val trackType = C.TRACK_TYPE_VIDEO
        override val isReady get() = ready
        override val isEnded = false
        override fun isSourceReady(extractor: Unit, timeUs: Long) = ready
        override fun onEnabled(positionUs: Long, resetPosition: Boolean) { calls += "enabled@$positionUs" }
        override fun onPositionReset(positionUs: Long, resetPosition: Boolean) { calls += "reset@$positionUs" }
        override fun onDisabled() { calls += "disabled" }
        override fun onStarted() { calls += "started" }
        override fun onStopped() { calls += "stopped" }
        override fun onReset() { calls += "released" }
        override fun maybeThrowError() {}
        override fun render(positionUs: Long, elapsedRealtimeUs: Long) {}
        fun readingPosition() = getReadingPositionUs()
    }

    /**
     * Only IllegalStateException counts as a refusal; any other exception escapes and fails the
     * test.
     */
    private fun fails(block: () -> Unit): Boolean = try { block(); false } catch (e: IllegalStateException) { true }

    @Test
    fun rendererWalksNotReadyDisabledEnabledStartedAndBack() {
        val r = Probe()
        // A fresh renderer reports its stream as read to the end, and after enabling it no longer
        // does.
        assertTrue(r.hasReadStreamToEnd())
        r.updateReadyState(Unit, 0)
        assertEquals(0, r.state)
        // ready is still false, so state stays 0 and resetPosition throws.
        assertTrue(fails { r.resetPosition(0, false) })

        r.ready = true
        r.updateReadyState(Unit, 0)
        // With resetPosition true at 2 000, both onEnabled and onPositionReset run at 2 000, and
        // the reading position is set to 2 000.
        r.resetPosition(2_000, true)
        assertEquals(2, r.state)
        assertFalse(r.hasReadStreamToEnd())
        assertEquals(2_000, r.readingPosition())

        r.start()
        assertEquals(3, r.state)
        r.stop()
        // Seeking from the enabled state calls onPositionReset at 4 000 without a second
        // onEnabled.
        r.seekTo(4_000)
        r.disable()
        // Releasing the disabled renderer calls onReset, which the probe records as "released",
        // and leaves state at -1.
        r.release()
        assertEquals(-1, r.state)
        assertEquals(
            listOf("enabled@2000", "reset@2000", "started", "stopped", "reset@4000", "disabled", "released"),
            r.calls
        )
    }

    @Test
    fun aStartedRendererCanNeitherSeekNorBeReleased() {
        val r = Probe().apply { ready = true }
        r.updateReadyState(Unit, 0)
        r.resetPosition(0, false)
        r.start()
        assertTrue(fails { r.seekTo(1_000) })
        assertTrue(fails { r.release() })
        assertTrue(fails { r.start() })
        // Each refused call leaves the renderer started.
        assertEquals(3, r.state)
    }
}
