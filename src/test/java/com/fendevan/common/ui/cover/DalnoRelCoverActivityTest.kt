package com.fendevan.common.ui.cover

import android.app.Activity
import android.os.Looper
import app.common.TestApplication
import com.fendevan.common.R
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoInfo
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
import router.Router
import viewmodel.factory.ViewModelFactory
import java.io.File
import javax.inject.Provider

/**
 * The editor's "cover" route opens the slice's cover picker: the timeline and the player show the
 * whole clip, and the frame the player captures after the confirm tap is saved and handed back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DalnoRelCoverActivityTest {

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    private val app = RuntimeEnvironment.getApplication() as TestApplication
    private val assetDir get() = File(app.filesDir, "draft/Asset")

    /** the editor's cover route for a video slice, its view model bound as App's graph binds it */
    private fun open(): DalnoRelCoverActivity {
        // what App's graph binds for this screen's view model
        app.viewModelFactories[VideoSliceCoverViewModel::class.java] = VideoSliceCoverViewModelMavericksFactory.create(
            VideoSliceCoverViewModel_Factory.create(Provider { app })
        ).get() as ViewModelFactory<*, *>
        val slice = VideoSlice().apply {
            type = VideoSlice.TYPE_NORMAL_VIDEO
            videoInfo = VideoInfo("/clips/beach.mp4", 5000, 320, 240)
            setRange(1_000_000L, 2_000_000L)
        }
        assetDir.mkdirs()
        Router.build("/editor/video_slice_cover")
            .putExtra("mavericks:arg", VideoSliceCoverArguments(slice, assetDir.path, 1_500_000L))
            .start(app)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(DalnoRelCoverActivity::class.java, intent).setup().get()
    }

    @Test
    fun theCapturedFrameIsSavedAndReturnedAsTheCover() {
        val activity = open()
        val timeline = activity.findViewById<TimelineView>(R.id.timelineView)
        waitUntil { timeline.adapter != null }
        // the timeline spans the whole 5 s clip, not the slice's 1 s range
        assertTrue((timeline.adapter as timeline.TimelineAdapter).durationUs in 4_999_000L..5_000_000L)

        activity.findViewById<android.view.View>(R.id.ivConfirm).performClick()
        // the render thread draws the requested frame (GLSurfaceView does not render here)
        val glView = activity.findViewById<GLVideoView>(R.id.glVideoView)
        val player = GLVideoView::class.java.getDeclaredField("player").apply { isAccessible = true }.get(glView) as GLVideoPlayer
        player.onSurfaceCreated(null, null)
        player.onSurfaceChanged(null, 32, 18)
        player.setReadyToStart(true)
        player.onDrawFrame(null)
        waitUntil { activity.isFinishing }

        val result = shadowOf(activity)
        assertEquals(2, result.resultCode)
        val cover = result.resultIntent.getParcelableExtra<VideoSliceCoverResult>("mavericks:arg")!!
        val saved = File(cover.currentTimeUsImagePath)
        assertEquals(assetDir, saved.parentFile)
        assertTrue(saved.name, saved.name.matches(Regex("beach_\\d+_\\d+\\.png")))
        assertTrue(saved.length() > 0)
    }

    @Test
    fun theResetButtonAsksTheEditorToResetTheCover() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.ivReset).performClick()
        assertTrue(activity.isFinishing)
        // the editor resets the slice's freeze time on code 1
        assertEquals(1, shadowOf(activity).resultCode)
    }
}
