package com.fendevan.editorwidget

import android.util.Size
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that pack clips into justified rows (RowLayouter.LineStore). */
@RunWith(RobolectricTestRunner::class)
class RowLayouterTest {

    private val config = EditorLayoutConfig().apply {
        lineSpacing = 12
        cellHeight = 90f
        cellWidth = 200f
        columnCount = 3
        landscapeColumnCount = 3
    }

    private fun item(w: Int, h: Int) = RowLayouter.LineItem(Size(w, h))

    private fun store(vararg items: RowLayouter.LineItem) =
        RowLayouter.LineStore(300f, false, config).apply { items.forEach { addItem(it) } }

    @Test
    fun anItemJoinsWhileTheRowStaysHighEnoughAndAFullRowRefuses() {
        assertTrue(store().canAddItem(item(10, 1)))
        // (300 - 12) / 2 = 144 >= 90: two squares share a row.
        assertTrue(store(item(1, 1)).canAddItem(item(1, 1)))
        assertFalse(store(item(1, 1), item(1, 1), item(1, 1)).canAddItem(item(1, 1)))
        // 288 / 12 = 24 < 90 and the row (150) is not above the max (200): refused.
        assertFalse(store(item(2, 1)).canAddItem(item(10, 1)))
        // The same item joins a row that is still taller (300) than the max and must shrink.
        assertTrue(store(item(1, 1)).canAddItem(item(10, 1)))
    }

    @Test
    fun aSingleItemRowIsClampedAndSeveralItemsFillTheWidth() {
        assertEquals(200f, store(item(1, 1)).rowHeight, 0.001f)
        assertEquals(90f, store(item(20, 1)).rowHeight, 0.001f)
        assertEquals(96f, store(item(1, 1), item(2, 1)).rowHeight, 0.001f)
    }
}
