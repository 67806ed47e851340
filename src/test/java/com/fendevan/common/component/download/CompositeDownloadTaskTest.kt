/*
 * Builds an anonymous CompositeDownloadTask over fake parts and starts it in the field
 * initializer, so each test begins with a running group. The fakes keep the listener the group
 * hands them, so a test drives a part by calling that listener directly. Events then shows what
 * the group forwards.
 */
package com.fendevan.common.component.download

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The grouped download a text template or font set runs through: mean progress, done when every part is, one error stops all. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CompositeDownloadTaskTest {

    private class FakeDownload(override val id: String) : DownloadTask {
        var listener: DownloadTask.DownloadListener? = null
        var started = 0
        var cancelled = false
        /**
         * A part counts as running once started and until cancelled; group.isRunning is checked
         * while both parts are in that state.
         */
        override val isRunning: Boolean get() = started > 0 && !cancelled
        override fun addHeader(key: String, value: String) {}
        override fun setDownloadListener(listener: DownloadTask.DownloadListener) { this.listener = listener }
        override fun cancel() { cancelled = true }
        override fun pause() {}
        override fun release() {}
        override fun start() { started++ }
    }

    private class Events : DownloadTask.DownloadListener {
        val progress = mutableListOf<Int>()
        val completed = mutableListOf<String>()
        val errors = mutableListOf<String>()
        override fun onProgress(id: String, progress: Int, bytes: Long) { this.progress += progress }
        override fun onCompleted(id: String, filePath: String?) { completed += id }
        override fun onError(id: String, e: Throwable) { errors += id }
    }

    private val image = FakeDownload("image")
    private val font = FakeDownload("font")
    private val events = Events()
    private val group = object : CompositeDownloadTask() {}.apply {
        addTask(image)
        addTask(font)
        // A second part with the id "image": the figures below are halves, not thirds, so the
        // group counts only two parts and a repeated id adds nothing.
        addTask(FakeDownload("image"))
        setDownloadListener(events)
        start()
    }

    @Test
    fun reportsTheMeanProgressAndCompletesOnceEveryPartHas() {
        assertEquals(1, image.started)
        assertEquals(1, font.started)
        assertTrue(group.isRunning)
        image.listener!!.onProgress("image", 100, 10)
        font.listener!!.onProgress("font", 50, 5)
        // Mean of the parts' progress: image at 100 with font at 0 gives 50, then font at 50 gives
        // (100 + 50) / 2 = 75.
        assertEquals(listOf(50, 75), events.progress)
        image.listener!!.onCompleted("image", "/tmp/image.png")
        // One finished part out of two reports nothing yet.
        assertTrue(events.completed.isEmpty())
        font.listener!!.onCompleted("font", "/tmp/font.ttf")
        // The group completes under its own id, not under the id of the last part.
        assertEquals(listOf(group.id), events.completed)
    }

    @Test
    fun onePartsErrorCancelsEveryPartAndIsReportedUnderTheGroupsId() {
        font.listener!!.onError("font", IllegalStateException("404"))
        // An error from font cancels image as well, and the listener sees a single error under the
        // group's id.
        assertTrue(image.cancelled && font.cancelled)
        assertEquals(listOf(group.id), events.errors)
    }
}
