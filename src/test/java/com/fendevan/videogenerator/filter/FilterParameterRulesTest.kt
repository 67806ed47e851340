/*
 * Calls the filters' setters directly and reads back isIgnored, isEnabled and getScale to see
 * whether each pass would run.
 */
package com.fendevan.videogenerator.filter

import com.fendevan.data.bean.HSLAdjust
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** When the merged GL filters skip their pass, and how the border filter sizes its border. */
@RunWith(RobolectricTestRunner::class)
class FilterParameterRulesTest {

    @Test
    fun borderWidthFollowsTheFittedAxisOfTheSource() {
        // 5/50 x 1080/540 x 80 = 16 per side, same aspect ratio: x1, both sides: 32
        assertEquals(32f, BorderFilter.calculateBorderWidth(5f, 1080, 1920, 1080f, 1920f), 0.001f)
        // 10/50 x 1000/540 x 80 = 29.6 -> 30; a source wider than the output scales by its width (2)
        assertEquals(120f, BorderFilter.calculateBorderWidth(10f, 1000, 1000, 2000f, 1000f), 0.001f)
        // a taller source scales by its height (4)
        assertEquals(240f, BorderFilter.calculateBorderWidth(10f, 1000, 1000, 1000f, 4000f), 0.001f)
    }

    @Test
    fun borderIsSkippedBelowMinimumWidthAndSizedOtherwise() {
        val filter = BorderFilter()
        // updateBorder recomputes isIgnored and the scale from the output size, source size and
        // border set before it. A 1000 x 1000 output, a 2000 x 1000 source and width 10 give the
        // same 120 as the second static example above.
        filter.onOutputSizeChanged(1000, 1000)
        filter.setSourceSize(2000f, 1000f)
        filter.setBorder(0x80FF0000.toInt(), 10f)
        filter.updateBorder()
        assertFalse(filter.isIgnored)
        assertEquals(120f, filter.getScale(), 0.001f)

        // A width of 0.0005 is below the minimum, so the pass is ignored and the scale drops to 0.
        filter.setBorder(0x80FF0000.toInt(), 0.0005f)
        filter.updateBorder()
        assertTrue(filter.isIgnored)
        assertEquals(0f, filter.getScale(), 0f)

        // a degenerate source size resets the border even when enabled
        filter.setBorder(0x80FF0000.toInt(), 10f)
        filter.setSourceSize(0f, 1000f)
        filter.updateBorder()
        assertEquals(0f, filter.getScale(), 0f)
    }

    @Test
    fun alphaAndTransformSkipPassesThatChangeNothing() {
        val alpha = AlphaFilter()
        // A null alpha and an alpha of 1 both leave the pass ignored; here only 0.5 makes it run.
        alpha.setAlpha(null)
        assertTrue(alpha.isIgnored)
        alpha.setAlpha(0.5f)
        assertFalse(alpha.isIgnored)
        alpha.setAlpha(1f)
        assertTrue(alpha.isIgnored)

        val transform = TransformFilter()
        // The two calls differ only in their first and eighth arguments, and the second call's
        // values turn the pass on.
        transform.applyTransform(0f, 0.5f, 0.5f, 1f, 1f, 0f, 0f, 0f, 0f, 0f)
        assertTrue(transform.isIgnored)
        transform.applyTransform(0.5f, 0.5f, 0.5f, 1f, 1f, 0f, 0f, 90f, 0f, 0f)
        assertFalse(transform.isIgnored)
    }

    @Test
    fun hslFiltersRunOnlyForChangedAdjustments() {
        // A change of 0.0001 counts as unchanged, as do a null map and an empty one.
        val unchanged = mapOf<String, Any>("red" to HSLAdjust(0f, 0.0001f, 0f))
        val changed = mapOf<String, Any>("red" to HSLAdjust(0f, 0f, 0f), "blue" to HSLAdjust(0.3f, 0f, 0f))
        // Each lambda builds a fresh filter, so the same four inputs run through both HSL
        // versions. isEnabled reads true when nothing changes and false once one entry, here blue,
        // differs.
        for (setAdjustments in listOf<(Map<String, Any>?) -> Boolean>(
            { m -> EditorImageHSLFilter().run { setHslAdjustments(m); isEnabled } },
            { m -> EditorImageHSLV2Filter().run { setHslAdjustments(m); isEnabled } },
        )) {
            assertTrue(setAdjustments(null))
            assertTrue(setAdjustments(emptyMap()))
            assertTrue(setAdjustments(unchanged))
            assertFalse(setAdjustments(changed))
        }
    }
}
