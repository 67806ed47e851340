/*
 * Shows the drop-direction bottom sheet from a bare activity and lays its list out tall enough for
 * every row. It then checks the eight labels in the sheet's own order, with every selection mark
 * hidden. Tapping the fifth row and draining the looper must remove the sheet from the fragment
 * manager.
 */
package com.fendevan.editorwidget.shadows

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.editorwidget.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The drop-direction sheet (nothing hosts it: opened in a plain activity) lists the eight drop
 * directions in its own order, none picked at first, and a pick closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ShadowsDropDirectionFragmentTest {

    @Test
    fun theSheetListsTheEightDirectionsAndAPickClosesIt() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = ShadowsDropDirectionFragment()
        sheet.show(host.supportFragmentManager, "drop")
        // Runs the posted fragment transaction, so the sheet and its binding exist.
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.getBinding().rvList
        // AT_MOST 4000 leaves room for all eight rows, so the list lays out one child per
        // direction and childCount covers them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(
            listOf("Drop top", "Drop top right", "Drop top left", "Drop bottom", "Drop bottom right",
                "Drop bottom left", "Drop left", "Drop right"),
            rows.map { it.findViewById<TextView>(R.id.tvDropDirection).text.toString() })
        assertEquals(List(8) { View.GONE }, rows.map { it.findViewById<View>(R.id.ivSelected).visibility })

        // Row 4 is Drop bottom right; once the looper drains, the tag no longer finds the sheet.
        rows[4].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(host.supportFragmentManager.findFragmentByTag("drop"))
    }
}
