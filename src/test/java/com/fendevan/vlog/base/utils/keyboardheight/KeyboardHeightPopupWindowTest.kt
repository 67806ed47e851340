/*
 * Tests the keyboard height popup under Robolectric, where no keyboard is ever shown. A forced
 * global layout pass on the popup's content view makes it report a height of 0, with the current
 * orientation, to its listener. Reports collect as height and orientation pairs, and release must
 * stop further reports.
 */
package com.fendevan.vlog.base.utils.keyboardheight

import android.app.Activity
import android.content.res.Configuration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class KeyboardHeightPopupWindowTest {

    private val reports = mutableListOf<Pair<Int, Int>>()

    /**
     * Calls the global layout listeners directly, in place of the layout pass a real window would
     * run.
     */
    private fun layoutPass(popup: KeyboardHeightPopupWindow) =
        popup.contentView.viewTreeObserver.dispatchOnGlobalLayout()

    @Test
    fun aFrameReachingTheScreenBottomReportsAHiddenKeyboard() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popup = KeyboardHeightPopupWindow(activity)
        popup.setKeyboardHeightListener { height, orientation -> reports.add(height to orientation) }
        layoutPass(popup)
        assertEquals(listOf(0 to Configuration.ORIENTATION_PORTRAIT), reports)
    }

    @Test
    @Config(qualifiers = "land")
    fun theOrientationIsReportedBeside() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Uses KeyboardHeightPopup with setListener; under the land qualifier the report carries
        // ORIENTATION_LANDSCAPE.
        val popup = KeyboardHeightPopup(activity)
        popup.setListener { height, orientation -> reports.add(height to orientation) }
        popup.contentView.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(listOf(0 to Configuration.ORIENTATION_LANDSCAPE), reports)
    }

    @Test
    fun releaseStopsReports() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popup = KeyboardHeightPopupWindow(activity)
        popup.setKeyboardHeightListener { height, orientation -> reports.add(height to orientation) }
        // release comes before any layout pass, so no report may reach the listener afterwards.
        popup.release()
        layoutPass(popup)
        assertEquals(emptyList<Pair<Int, Int>>(), reports)
    }
}
