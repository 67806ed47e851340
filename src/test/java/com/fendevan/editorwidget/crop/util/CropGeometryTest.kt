/*
 * Checks the crop frame's hit-testing and its rectangle animation. findKeyPointType maps a touch
 * point to the corner or edge-middle handle within the radius, or to NONE. RectFEvaluator blends
 * each edge of two rectangles linearly, returning either a new rect on every call or the one it
 * was built with.
 */
package com.fendevan.editorwidget.crop.util

import android.graphics.RectF
import com.fendevan.editorwidget.crop.RectFEvaluator
import com.fendevan.editorwidget.crop.util.RectFPointChecker.KeyPointType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CropGeometryTest {

    private val square = RectF(0f, 0f, 100f, 100f)

    /**
     * The helper defaults to a 10-unit radius on the 100×100 square.
     */
    private fun hit(x: Float, y: Float, radius: Float = 10f, rect: RectF = square) =
        RectFPointChecker.findKeyPointType(rect, x, y, radius)

    @Test
    fun handlesAreFoundAtCornersAndEdgeMiddles() {
        assertEquals(KeyPointType.TOP_LEFT, hit(3f, 4f))
        assertEquals(KeyPointType.BOTTOM_RIGHT, hit(97f, 96f))
        assertEquals(KeyPointType.TOP_CENTER, hit(50f, 2f))
        assertEquals(KeyPointType.BOTTOM_CENTER, hit(52f, 100f))
        assertEquals(KeyPointType.LEFT_CENTER, hit(0f, 45f))
        // A handle can be hit from outside the rect: 105 is 5 past the right edge.
        assertEquals(KeyPointType.RIGHT_CENTER, hit(105f, 50f))
        // The centre is 50 away from every handle, far beyond the radius.
        assertEquals(KeyPointType.NONE, hit(50f, 50f))
    }

    @Test
    fun cornerWinsOverlapsAndTheRadiusIsInclusive() {
        // 8 from the top-left corner and 12 from the top centre of a 40-wide rect
        assertEquals(KeyPointType.TOP_LEFT, hit(8f, 0f, 30f, RectF(0f, 0f, 40f, 30f)))
        // (90, 0) is exactly 10 from the top-right corner, which equals the radius, so it still
        // counts.
        assertEquals(KeyPointType.TOP_RIGHT, hit(90f, 0f, 10f))
        // A negative radius matches nothing, even a point right on a corner.
        assertEquals(KeyPointType.NONE, hit(0f, 0f, -1f))
    }

    @Test
    fun evaluatorInterpolatesEachEdgeAndReusesItsRect() {
        val start = RectF(0f, 0f, 10f, 20f)
        val end = RectF(10f, 20f, 30f, 40f)
        val fresh = RectFEvaluator(null)
        val a = fresh.evaluate(0.5f, start, end)
        // At 0.5 each edge lies halfway between start and end: left goes from 0 to 10 and gives 5,
        // bottom goes from 20 to 40 and gives 30.
        assertEquals(RectF(5f, 10f, 20f, 30f), a)
        // Without a target rect, each call returns a new rect.
        assertNotSame(a, fresh.evaluate(0.5f, start, end))

        val target = RectF()
        val reused = RectFEvaluator(target)
        assertSame(target, reused.evaluate(0.25f, start, end))
        // At 0.25 the right edge goes from 10 to 30 and gives 15.
        assertEquals(RectF(2.5f, 5f, 15f, 25f), target)
        reused.evaluate(1f, start, end)
        assertEquals(end, target)
    }
}
