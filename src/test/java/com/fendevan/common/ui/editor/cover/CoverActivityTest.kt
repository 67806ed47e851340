/*
 * Sets up a fake 5 s, 320x180 video that Robolectric's MediaExtractor shadow reports. It then
 * tests three pieces against it. The first is the routed CoverActivity capturing a frame, with GL
 * callbacks driven by hand. The second is CoverViewModel built directly, with setup, confirm,
 * effect-queue, revert and page rules. The third is the caller's UpdateCoverViewModel, which picks
 * between opening the editor and the media selector. The view-model tests poll with waitUntil,
 * because setup and requests finish asynchronously.
 */
package com.fendevan.common.ui.editor.cover

import android.app.Activity
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import app.common.TestApplication
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.common.R
import com.fendevan.common.component.domain.cover.CoverNavigation
import com.fendevan.common.component.domain.cover.UpdateCoverViewModel
import com.fendevan.common.component.domain.cover.UpdateCoverViewState
import com.fendevan.core.draft.getCanvasFrameRatio
import com.fendevan.editorwidget.timeline.TimelineView
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videoplayer.GLVideoPlayer
import com.fendevan.videoplayer.GLVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import router.Router
import java.io.File

/**
 * The cover screen (route /editor/cover) on a 5 s video: the frame under the timeline's cursor is
 * captured, saved and handed back as the cover; then the rules of its view model and of the
 * caller's UpdateCoverViewModel (start time, library image, the cover's time and index going back
 * into the next editor call).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CoverActivityTest {

    private val app = RuntimeEnvironment.getApplication() as TestApplication
    /**
     * Created up front, so the directory exists before any CoverArguments point at it.
     */
    private val saveDir = File(app.cacheDir, "covers").apply { mkdirs() }

    /**
     * Polls for up to 10 s, sleeping 20 ms and draining the main looper each round. The closing
     * assert fails the test on timeout.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /** a 320x180, 5 s clip that MediaExtractor reads */
    private fun video(): String {
        // The file holds 16 arbitrary bytes. The track format and duration come from the shadow
        // track registered for this path, not from the file.
        val file = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        // KEY_DURATION is in microseconds: 5_000_000 µs is the 5 s the timeline is expected to
        // span.
        val format = MediaFormat.createVideoFormat("video/avc", 320, 180).apply { setLong(MediaFormat.KEY_DURATION, 5_000_000L) }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.path), format, ByteArray(16))
        return file.path
    }

    @Test
    fun theRouteCapturesTheFrameAndHandsItBackAsTheCover() {
        Router.build("/editor/cover")
            .putExtra("mavericks:arg", CoverArguments(video(), saveDir.path, 1_500_000L, 0, null, null))
            .start(app)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(CoverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val timeline = activity.findViewById<TimelineView>(R.id.timelineView)
        waitUntil { timeline.adapter != null }
        // The range allows up to 1 ms below 5 s in the timeline's duration.
        assertTrue((timeline.adapter as timeline.TimelineAdapter).durationUs in 4_999_000L..5_000_000L)

        activity.findViewById<View>(R.id.ivConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the render thread draws the requested frame (GLSurfaceView does not render here)
        val glView = activity.findViewById<GLVideoView>(R.id.glVideoView)
        // The player is a private field of GLVideoView, so it is read by reflection to drive its
        // render callbacks.
        val player = GLVideoView::class.java.getDeclaredField("player").apply { isAccessible = true }.get(glView) as GLVideoPlayer
        player.onSurfaceCreated(null, null)
        player.onSurfaceChanged(null, 32, 18)
        player.setReadyToStart(true)
        // Draws one frame on a 32x18 surface, which produces the frame capture that the confirm
        // tap asked for.
        player.onDrawFrame(null)
        waitUntil { activity.isFinishing }

        val result = shadowOf(activity)
        // Parses the activity's result the same way a caller would, through CoverResultContract.
        val cover = CoverResultContract().parseResult(result.resultCode, result.resultIntent)!!
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(0, cover.currentIndex)
        // The cursor was never moved, so the cover's time is the 1_500_000 µs start time.
        assertEquals(1_500_000L, cover.currentTimeUs)
        assertEquals(saveDir, File(cover.coverPath).parentFile)
        assertTrue(File(cover.coverPath).length() > 0)
    }

    @Test
    fun theLibraryImageIsTheCoverOnPageOneAndRevertGoesBackToTheFrame() {
        // The view model is built directly with the application. It starts at -500 µs on page 1,
        // with a library image and no fixed ratio.
        val viewModel = CoverViewModel(CoverState(CoverArguments(video(), saveDir.path, -500L, 1, "/covers/library.png", null)), app)
        waitUntil { withState(viewModel) { it.setupRequest } is Success }
        withState(viewModel) { state ->
            // a negative start time starts at 0; no fixed ratio: the draft's; the library image stays on page 1
            assertEquals(0L, state.setupRequest()!!.second)
            assertEquals(state.setupRequest()!!.first.getCanvasFrameRatio(), state.fixedRatio)
            assertEquals(5_000_000L, state.totalDurationUs)
            assertEquals("/covers/library.png", state.libraryImagePath)
        }
        viewModel.setCurrentTimeUs(2_000_000L)
        viewModel.onConfirmClicked()
        // On page 1 the library image is the cover, together with the time set just before and
        // index 1.
        val complete = CompleteEffect(CoverResult("/covers/library.png", 2_000_000L, 1))
        waitUntil { withState(viewModel) { it.pendingUiEffect } == listOf(complete) }
        // a handled effect leaves the queue
        viewModel.sendEffect(complete)
        waitUntil { withState(viewModel) { it.pendingUiEffect }.isEmpty() }

        // Reset is expected to report Success(0L), return to page 0 and drop the library image.
        viewModel.resetState()
        waitUntil { withState(viewModel) { it.revertRequest } == Success(0L) }
        withState(viewModel) { assertEquals(0, it.currentIndex); assertEquals(null, it.libraryImagePath) }
        // page 1 without a library image asks for the picker and stays on the frame page
        viewModel.onIndexSelected(1)
        waitUntil { withState(viewModel) { it.pendingUiEffect } == listOf(ChooseImageEffect(null)) }
        // Choosing page 1 without a library image only queues the picker effect, and the index
        // stays at 0.
        assertEquals(0, withState(viewModel) { it.currentIndex })
    }

    @Test
    fun theCallerOpensTheEditorForAVideoWithTheLastCoversTimeAndAnImagePicker() {
        val path = video()
        val viewModel = UpdateCoverViewModel(UpdateCoverViewState(), app)
        // The last cover's time becomes cursorTime. The next editor call is then expected to start
        // there, on that cover's page and with its image.
        viewModel.updateCover(CoverResult("/covers/c.png", 2_000_000L, 1))
        waitUntil { withState(viewModel) { it.cursorTime } == 2_000_000L }
        viewModel.onUpdateCoverClicked(path, 1.7777778f)
        waitUntil { withState(viewModel) { it.updateCoverRequest } is Success }
        val editor = withState(viewModel) { it.updateCoverRequest }() as CoverNavigation.GoToCoverEditor
        // The save directory is picked by the view model, so it is compared with itself. Every
        // other field comes from the last cover and from this call, and the directory must exist.
        assertEquals(CoverArguments(path, editor.coverArguments.saveDirPath, 2_000_000L, 1, "/covers/c.png", 1.7777778f), editor.coverArguments)
        assertTrue(File(editor.coverArguments.saveDirPath).isDirectory)

        val image = UpdateCoverViewModel(UpdateCoverViewState(), app)
        // For a photo path with no ratio, the navigation goes to the media selector carrying that
        // path rather than to the cover editor.
        image.onUpdateCoverClicked("/covers/photo.png", null)
        waitUntil { withState(image) { it.updateCoverRequest } is Success }
        assertEquals(CoverNavigation.GoToMediaSelector("/covers/photo.png"), withState(image) { it.updateCoverRequest }())
    }
}
