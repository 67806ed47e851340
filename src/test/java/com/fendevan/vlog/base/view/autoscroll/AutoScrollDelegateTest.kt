/*
 * Tests AutoScrollDelegate's edge scrolling on a view 1000 px wide, with 50 px zones at each side.
 * updateEdgeScroll takes a touch x and starts or stops scrolling with a signed speed ratio, which
 * the callback scales by 100. updateScroll then asks the callback to scroll by a distance derived
 * from that speed and the main looper time that has passed. The callback records ratios and scroll
 * steps and can refuse either direction.
 */
package com.fendevan.vlog.base.view.autoscroll

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AutoScrollDelegateTest {

    private class Callback(var left: Boolean = true, var right: Boolean = true) :
        AutoScrollDelegate.AutoScrollCallback {
        val ratios = mutableListOf<Float>()
        val scrolls = mutableListOf<Int>()
        override fun canScrollRight() = right
        override fun canScrollLeft() = left
        /**
         * Rounds the adjusted speed to whole pixels, so -48.0 becomes -48.
         */
        override fun convertToScrollDistance(speed: Float) = Math.round(speed)
        override fun adjustSpeed(speedRatio: Float): Float {
            ratios.add(speedRatio)
            return speedRatio * 100f
        }

        override fun performScrollBy(x: Int, y: Int) {
            scrolls.add(x)
        }
    }

    private fun delegate(callback: Callback): AutoScrollDelegate {
        val view = View(RuntimeEnvironment.getApplication())
        // Laying the view out fixes its width at 1000, which the two zones are measured against.
        view.layout(0, 0, 1000, 100)
        return AutoScrollDelegate(callback, view).apply { setZones(50, 50) }
    }

    private fun elapse(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun dragInTheLeftZoneScrollsBackByTimeAndSpeed() {
        val callback = Callback()
        val delegate = delegate(callback)
        // x = 10 lies 40 px into the 50 px left zone: -(50 - 10) / 50 = -0.8, negative for
        // leftward.
        delegate.updateEdgeScroll(10f)
        assertTrue(delegate.isScrolling)
        assertEquals(-0.8f, callback.ratios.last(), 1e-6f)

        elapse(500)
        delegate.updateScroll()
        // -0.8 * 100 * 1.2 px/s over 0.5 s
        assertEquals(listOf(-48), callback.scrolls)
    }

    @Test
    fun dragInTheRightZoneScrollsForward() {
        val callback = Callback()
        val delegate = delegate(callback)
        // Mirrored on the right: 990 is 40 px past 950, so 40 / 50 = +0.8.
        delegate.updateEdgeScroll(990f)
        assertEquals(0.8f, callback.ratios.last(), 1e-6f)
        elapse(1000)
        delegate.updateScroll()
        // Speed 80, times 1.2, over a full second gives 96 px.
        assertEquals(listOf(96), callback.scrolls)
    }

    @Test
    fun leavingTheZonesOrAnEdgeThatCannotScrollStopsIt() {
        // With left = false a touch in the left zone is refused, while the right edge still works.
        val callback = Callback(left = false)
        val delegate = delegate(callback)
        delegate.updateEdgeScroll(10f)
        assertFalse(delegate.isScrolling)

        delegate.updateEdgeScroll(990f)
        assertTrue(delegate.isScrolling)
        // 500 is outside both zones, so scrolling stops and the later updateScroll emits nothing.
        delegate.updateEdgeScroll(500f)
        assertFalse(delegate.isScrolling)
        elapse(500)
        delegate.updateScroll()
        assertEquals(emptyList<Int>(), callback.scrolls)
    }
}
