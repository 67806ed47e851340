/*
 * Checks how RectRowUtil.mergeRectRows orders items that expose their bounds through
 * BoundsProvider.
 */
package app.media2

import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RectRowUtilTest {

    private class Item(val name: String, private val rect: RectF) : BoundsProvider {
        override fun getBounds() = rect
    }

    @Test
    fun itemsAreGroupedIntoRowsByVerticalOverlapAndReadRowByRowLeftToRight() {
        val a = Item("a", RectF(0f, 0f, 10f, 10f))
        val b = Item("b", RectF(20f, 0f, 30f, 10f))
        val c = Item("c", RectF(0f, 20f, 10f, 30f))
        // d starts 2 px lower than c but still overlaps c's 20 to 30 span, so they share the
        // second row, while a and b share 0 to 10.
        val d = Item("d", RectF(20f, 22f, 30f, 32f))
        // The input is shuffled so that the expected order can only come from the rectangles'
        // positions.
        val merged = RectRowUtil.mergeRectRows(mutableListOf(d, b, c, a))
        assertEquals(listOf("a", "b", "c", "d"), merged.map { (it as Item).name })
    }
}
