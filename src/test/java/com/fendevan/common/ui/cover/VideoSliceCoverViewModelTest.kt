/*
 * Creates the cover picker's view model through its generated factory. The source slice carries a
 * centre crop, a 90° render rotation, a 1–2 s range and a negative start time. After waiting for
 * initialization, the test checks that the state's slice covers the full frame and the full 5 s,
 * that the time model holds just that slice, and that the caller's slice object kept its rotation.
 * It then sets a cursor time and feeds a captured bitmap. It waits for captureRequest to succeed,
 * and the success value is the saved file's path.
 */
package com.fendevan.common.ui.cover

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import app.common.TestApplication
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory
import java.io.File
import javax.inject.Provider

/**
 * The cover picker's view model, made by the graph's factories: it works on a copy of the slice
 * reset to its whole, unrotated source, and a captured frame is saved as a PNG in the save folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class VideoSliceCoverViewModelTest {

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

    @Test
    fun theCoverWorksOnTheWholeSourceAndSavesTheCapturedFrame() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        // The suppression covers the cast of the factory's result to the typed ViewModelFactory
        // used below.
        @Suppress("UNCHECKED_CAST")
        val factory = VideoSliceCoverViewModelMavericksFactory.create(
            VideoSliceCoverViewModel_Factory.create(Provider { app })
        ).get() as ViewModelFactory<VideoSliceCoverViewModel, VideoSliceCoverViewState>
        val slice = VideoSlice().apply {
            type = VideoSlice.TYPE_NORMAL_VIDEO
            // durationMs 5000 is 5 s, which the state is expected to expose as an end of 5_000_000
            // µs.
            videoInfo = VideoInfo().apply { videoPath = "/clips/beach.mp4"; durationMs = 5000 }
            setCropRect(RectF(0.2f, 0.2f, 0.8f, 0.8f))
            renderRotation = 90f
            setRange(1_000_000L, 2_000_000L)
        }
        val saveDir = File(app.cacheDir, "covers").apply { mkdirs() }
        // The start time of -500 is expected to come back as initializedTimeUs 0, so a negative
        // start clamps to the beginning.
        val viewModel = factory.create(VideoSliceCoverViewState(VideoSliceCoverArguments(slice, saveDir.path, -500L)))
        waitUntil { withState(viewModel) { it.hasInitialized } }

        withState(viewModel) { state ->
            assertTrue(state.hasInitialized)
            assertEquals(0L, state.initializedTimeUs)
            // The 0.2–0.8 crop must be undone back to the full 0–1 frame on both axes.
            assertEquals(RectF(0f, 0f, 1f, 1f), RectF(state.videoSlice.cropRectF.left, state.videoSlice.cropRectF.top,
                state.videoSlice.cropRectF.right, state.videoSlice.cropRectF.bottom))
            assertEquals(0f, state.videoSlice.renderRotation)
            assertEquals(0L, state.videoSlice.begin)
            assertEquals(5_000_000L, state.videoSlice.end)
            // The time model must contain exactly one slice, the reset copy held in the state.
            assertEquals(listOf(state.videoSlice), state.timeModel.slices)
        }
        // the screen's slice itself is untouched
        assertEquals(90f, slice.renderRotation)

        // The cursor time is later expected inside the file name: beach_1500000_<digits>.png,
        // built from the video's base name, this time and a numeric suffix.
        viewModel.updateTimeUs(1_500_000L)
        viewModel.onCaptureSuccess(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        waitUntil { withState(viewModel) { it.captureRequest } is Success }
        // Invoking the Async returns its value, the saved path. It is non-null here because the
        // wait above saw Success.
        val saved = File(withState(viewModel) { it.captureRequest }()!!)
        assertEquals(saveDir, saved.parentFile)
        assertTrue(saved.name, saved.name.matches(Regex("beach_1500000_\\d+\\.png")))
        assertTrue(saved.length() > 0)
    }
}
