/*
 * Checks the timing of IndicatorAnimation and AnimationSet. A play time over a duration gives a
 * fraction that is clamped to 0..1 and then eased by the interpolator. Index-based interpolators
 * turn that one fraction into a value for each index. A set forwards rendering only to a child
 * whose offset/scale window holds the set's fraction. Probe overrides render to record what each
 * call saw, so the set tests can tell which child ran and with what local timing.
 */
package app.transition

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IndicatorTimingTest {

    /** Records the play time and eased fraction it is rendered at. */
    private class Probe : IndicatorAnimation() {
        /**
         * Each entry pairs the child's play time with its eased fraction at the moment render ran.
         * The tests count entries to tell whether the set forwarded to this child at all.
         */
        val frames = ArrayList<Pair<Long, Float>>()
        override fun render(index: Int, src_r: RectF, dst_r: RectF, canvas: Canvas, contentPaint: Paint) {
            frames.add(getCurrentPlayTime() to getInterpolatedFraction())
        }
    }

    /**
     * Index 0 is the default and the rects and Canvas are empty, because Probe ignores everything
     * but the timing.
     */
    private fun render(set: AnimationSet, index: Int = 0) =
        set.render(index, RectF(), RectF(), Canvas(), Paint())

    @Test
    fun playTimeGivesAFractionClampedToOneIterationAndEased() {
        val probe = Probe()
        probe.setDuration(400)
        probe.setCurrentPlayTime(100)
        assertEquals(0.25f, probe.getInterpolatedFraction(), 1e-6f)
        probe.setCurrentPlayTime(1000)
        assertEquals(1f, probe.getInterpolatedFraction(), 1e-6f)
        // Out-of-range times clamp. 1000 over 400 gave 1 above, and a negative time gives 0 here.
        probe.setCurrentPlayTime(-50)
        assertEquals(0f, probe.getInterpolatedFraction(), 1e-6f)
        // With the square curve, 200 of 400 is 0.5 raw and 0.5 × 0.5 = 0.25 eased, so the eased
        // value, not the raw one, is what getInterpolatedFraction returns.
        probe.setInterpolator(TimeInterpolator { it * it })
        probe.setCurrentPlayTime(200)
        assertEquals(0.25f, probe.getInterpolatedFraction(), 1e-6f)
        // A zero duration is expected to read as already finished, giving a fraction of 1.
        probe.setDuration(0)
        probe.setCurrentPlayTime(0)
        assertEquals(1f, probe.getInterpolatedFraction(), 1e-6f)
    }

    @Test
    fun interpolatorsSplitAndMirrorTheProgressByIndex() {
        val probe = Probe()
        probe.setDuration(900)
        probe.setCurrentPlayTime(450)
        // At 450 of 900 the raw fraction is 0.5. The expected values fall from 1 at index 0 to 0
        // at index 2, while the default interpolator returns the plain 0.5 for any index, here 7.
        val stagger = StaggerInterpolator(3)
        assertEquals(1f, stagger.interpolate(0, probe), 1e-6f)
        assertEquals(0.5f, stagger.interpolate(1, probe), 1e-6f)
        assertEquals(0f, stagger.interpolate(2, probe), 1e-6f)
        assertEquals(0.5f, Interpolators.default.interpolate(7, probe), 1e-6f)
    }

    @Test
    fun aSetPlaysOnlyTheChildWhoseWindowHoldsTheFraction() {
        val first = Probe().apply { setDuration(400); offset = 0f; scale = 0.5f }
        val second = Probe().apply { setDuration(400); offset = 0.5f; scale = 0.5f }
        val set = AnimationSet().apply { setDuration(1000); addAnimation(first); addAnimation(second) }

        // The set's fraction 750/1000 = 0.75 lies only in the second window [0.5, 1]. Its local
        // fraction (0.75 − 0.5) / 0.5 = 0.5 times its 400 duration gives play time 200.
        set.setCurrentPlayTime(750)
        render(set)
        assertEquals(0, first.frames.size)
        assertEquals(200L to 0.5f, second.frames.single())

        set.setCurrentPlayTime(500)
        render(set)
        // both ends are inclusive: the shared boundary renders the end of one and the start of the next
        assertEquals(400L to 1f, first.frames.single())
        // The second child already recorded a frame at 750, so the boundary frame is its last
        // entry rather than its only one.
        assertEquals(0L to 0f, second.frames.last())
    }
}
