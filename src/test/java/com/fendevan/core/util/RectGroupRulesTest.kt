/*
 * Feeds RectGroupUtils.groupRects four boxes of the same size in shuffled order and reads back the
 * order it returns. A private RectItem carries a name so the result can be compared as strings.
 */
package com.fendevan.core.util

import android.graphics.RectF
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The reading order the editor's layout paste and resize give a page's items: row by row, left to right in a row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class RectGroupRulesTest {
    private class Box(val name: String, private val rect: RectF) : RectItem {
        /**
         * RectF(rect) makes a copy, so a change groupRects makes to the returned bounds does not
         * reach the stored rectangle.
         */
        override fun getBounds() = RectF(rect)
    }

    private fun box(name: String, left: Float, top: Float) = Box(name, RectF(left, top, left + 10f, top + 10f))

    @Test
    fun itemsAreReadRowByRowAndLeftToRightWithinARow() {
        // The upper boxes have tops 0 and 1 and the lower ones 50 and 52, so tops a little apart
        // still form one row. Each row is then ordered by left edge: 0 before 40, then 5 before
        // 30.
        val items = listOf(
            box("lowerLeft", 5f, 52f),
            box("upperRight", 40f, 1f),
            box("upperLeft", 0f, 0f),
            box("lowerRight", 30f, 50f),
        )

        val order = RectGroupUtils.groupRects(items).map { (it as Box).name }

        assertEquals(listOf("upperLeft", "upperRight", "lowerLeft", "lowerRight"), order)
    }
}
