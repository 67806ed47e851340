/*
 * Tests the editor preview view inside a FrameLayout parent in two ways. First, how updateRatio
 * sizes the view so a canvas ratio fits a panel. Second, how positions pass between a
 * SliceController and the player. updateRatio returns true when it applies a new ratio and false
 * when the same one is given again. The slider works in milliseconds and the view's position in
 * microseconds. A seek made on the view reaches each controller after the main looper runs, cut to
 * whole milliseconds.
 */
package com.fendevan.videoplayer

import android.view.ViewGroup
import android.widget.FrameLayout
import android.os.Looper
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videoplayer.widget.SliceController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The editor's preview: EditorVideoView with its GLVideoView over the render-engine stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EditorVideoViewTest {

    private fun editorVideoView(): EditorVideoView {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val view = EditorVideoView(parent.context)
        // Adding the view with MATCH_PARENT params gives it layoutParams that updateRatio can
        // resize and the test can read back.
        parent.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    /** A 9:16 canvas in a 1080x1600 panel: width first gives 1920 high, so height is clamped and width follows. */
    @Test
    fun previewFitsTheCanvasRatioIntoThePanelOncePerRatio() {
        val view = editorVideoView()

        assertTrue(view.updateRatio(0.5625f, 1080, 1600))
        assertEquals(900, view.layoutParams.width)
        assertEquals(1600, view.layoutParams.height)
        // The same ratio and panel a second time change nothing and return false.
        assertFalse(view.updateRatio(0.5625f, 1080, 1600))

        // Ratio 2 at full width 1080 needs height 540, which fits within 1600, so the width stays
        // at full.
        assertTrue(view.updateRatio(2f, 1080, 1600))
        assertEquals(1080, view.layoutParams.width)
        assertEquals(540, view.layoutParams.height)
    }

    /** The slider drives the player in µs; player seeks come back to every controller in ms. */
    @Test
    fun sliceControllerAndPlayerShareOnePositionInTheirOwnUnits() {
        val view = editorVideoView()
        val controller = RecordingController()
        view.setVideoController(controller)

        // The controller's 1 500 ms becomes 1 500 000 µs on the view.
        controller.listener!!.onSeekTo(1500L)
        assertEquals(1_500_000L, view.positionUs)

        view.seekTo(2_500_999L)
        // The position reaches the controller through the main looper, so the looper is idled
        // before times is read.
        shadowOf(Looper.getMainLooper()).idle()
        // 2 500 999 µs divided by 1 000 is 2 500 ms, and the remaining 999 µs are dropped.
        assertEquals(2500L, controller.times.last())

        view.play()
        view.pauseVideo()
        // play and pauseVideo reach the controller as onStart and onPause, in that order.
        assertEquals(listOf("start", "pause"), controller.events)
    }

    private class RecordingController : SliceController {
        var listener: SliceController.SliceListener? = null
        val times = mutableListOf<Long>()
        val events = mutableListOf<String>()

        override fun addListener(listener: SliceController.SliceListener) {
            // Only the latest listener is kept, which is the one the view registers in
            // setVideoController.
            this.listener = listener
        }

        override fun onStart() {
            events.add("start")
        }

        override fun onPause() {
            events.add("pause")
        }

        override fun onStop() {
            events.add("stop")
        }

        override fun setCurrentTimeMs(timeMs: Long) {
            times.add(timeMs)
        }
    }
}
