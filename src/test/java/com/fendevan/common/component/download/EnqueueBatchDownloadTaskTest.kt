/*
 * Builds an anonymous EnqueueBatchDownloadTask with two trunks weighted 40 and 60, two fake files
 * in trunk 0 and one in trunk 1, and enables both trunks after start. The queue starts files from
 * its own worker thread, so awaitStart polls a volatile flag and advances the main looper in 500
 * ms steps until the file starts or 5 s pass. Tests then call the listener each fake captured to
 * report progress, completion or failure, and read what the batch forwards through Events.
 */
package com.fendevan.common.component.download

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The trunk queue a cloud project download runs through: one trunk at a time, weighted progress, one error stops all. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EnqueueBatchDownloadTaskTest {

    private class FakeDownload(override val id: String) : DownloadTask {
        var listener: DownloadTask.DownloadListener? = null
        /**
         * Volatile because the scheduler's thread sets it while the test thread polls it.
         */
        @Volatile var started = false
        var cancelled = false
        override val isRunning: Boolean get() = started
        override fun addHeader(key: String, value: String) {}
        override fun setDownloadListener(listener: DownloadTask.DownloadListener) { this.listener = listener }
        override fun cancel() { cancelled = true }
        override fun pause() {}
        override fun release() {}
        override fun start() { started = true }
    }

    private class Events : DownloadTask.DownloadListener {
        val progress = mutableListOf<Int>()
        var completed = 0
        val errors = mutableListOf<Throwable>()
        override fun onProgress(id: String, progress: Int, bytes: Long) { this.progress += progress }
        override fun onCompleted(id: String, filePath: String?) { completed++ }
        override fun onError(id: String, e: Throwable) { errors += e }
    }

    private val a1 = FakeDownload("a1")
    private val a2 = FakeDownload("a2")
    private val b1 = FakeDownload("b1")
    private val events = Events()
    private val batch = object : EnqueueBatchDownloadTask() {}.apply {
        // The weights sum to 100, so each trunk's share of the batch's progress is its weight in
        // percent, as the figures below show.
        addBatchTasks(listOf(BatchDownloadTask(0, 40), BatchDownloadTask(1, 60)))
        addDownloadTask(a1, 0)
        addDownloadTask(a2, 0)
        addDownloadTask(b1, 1)
        setDownloadListener(events)
        start()
        enableTrunk(0)
        enableTrunk(1)
    }

    // The scheduler polls on its own worker thread every 500 ms of the (Robolectric) clock.
    private fun awaitStart(task: FakeDownload) {
        val end = System.currentTimeMillis() + 5000
        while (!task.started) {
            check(System.currentTimeMillis() < end) { "${task.id} never started" }
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun trunksRunInTurnAndTheBatchCompletesAfterTheLast() {
        awaitStart(a1)
        assertTrue(a2.started)
        // b1 waits while trunk 0 is still running.
        assertFalse(b1.started)

        a1.listener!!.onProgress("a1", 50, 0)
        // Trunk 0 has one of its two files at 50, so its mean of 25 % times its weight of 40 gives
        // 10.
        assertEquals(listOf(10), events.progress)
        a1.listener!!.onCompleted("a1", "/a1")
        a2.listener!!.onCompleted("a2", "/a2")
        // Finishing trunk 0 does not complete the batch, because trunk 1 has still to run.
        assertEquals(0, events.completed)

        awaitStart(b1)
        b1.listener!!.onProgress("b1", 50, 0)
        // All of trunk 0 (40) plus half of trunk 1 (30) gives 70.
        assertEquals(70, events.progress.last())
        b1.listener!!.onCompleted("b1", "/b1")
        // The completed count is read only after main-looper work runs, because the completion
        // callback may be posted to that looper.
        ShadowLooper.idleMainLooper()
        assertEquals(1, events.completed)
        assertTrue(events.errors.isEmpty())
    }

    @Test
    fun aFailedFileCancelsEveryTrunkAndReportsOneError() {
        awaitStart(a1)
        val error = IllegalStateException("404")

        // The failure comes from trunk 0 while trunk 1 has not started.
        a2.listener!!.onError("a2", error)

        assertEquals(listOf<Throwable>(error), events.errors)
        // Even the unstarted b1 is cancelled, and the error passed on is the same instance the
        // file reported.
        assertTrue(a1.cancelled && a2.cancelled && b1.cancelled)
        assertEquals(0, events.completed)
    }
}
