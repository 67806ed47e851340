package com.fendevan.common.component.cloud

import android.os.Looper
import app.common.CommonApplication
import app.common.TestApplication
import app.db.entity.DownloadProjectRecord
import com.fendevan.cloud.component.database.CloudTaskDatabase
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.common.model.cloud.ConfigDetail
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The cloud project download queue: a download's progress, pause, resume, failure and
 * removal as the cloud screens read them, and the queue rebuilt from its stored records after a restart.
 * Files are handed out by a cache whose tasks the test answers in place of the file server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CloudProjectDownloadTaskManagerTest {

    private class FileDownload(override val id: String) : DownloadTask {
        var listener: DownloadTask.DownloadListener? = null
        override val isRunning: Boolean get() = false
        override fun addHeader(key: String, value: String) {}
        override fun setDownloadListener(listener: DownloadTask.DownloadListener) { this.listener = listener }
        override fun cancel() {}
        override fun pause() {}
        override fun release() {}
        override fun start() {}
    }

    // The cloud task database is one per process, so other tests' records may stand beside these ids.

    /** The project mapping file of the latest download asked for. */
    private var mapping: FileDownload? = null
    private val files = object : DownloadTaskCache() {
        override fun getOrCreateTaskInDir(key: String?, url: String, fileDir: String, fileName: String?): DownloadTask =
            FileDownload(key ?: url).also { mapping = it }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val dao = CloudTaskDatabase.getDatabase(context).downloadProjectRecordDao()
    private val events = ArrayList<String>()

    private fun manager() = CloudProjectDownloadTaskManager(context, CommonApplication.getAppComponent(context).getAccountManager())
        .also {
            it.addStatusChangeCallback(object : CloudProjectDownloadTaskManager.StatusChangeCallback {
                override fun onDownloading(projectId: String) { events += "downloading $projectId" }
                override fun onRemoved(projectId: String) { events += "removed $projectId" }
                override fun onCompleted(projectId: String, path: String?) { events += "completed $projectId" }
                override fun onPaused(projectId: String) { events += "paused $projectId" }
            })
        }

    private fun project(id: String) = CloudProjectDetail(
        unique_id = id,
        title = "Trip",
        projectConfigList = listOf(ConfigDetail(media_type = 10017, unique_id = "map-$id", download_url = "https://cloud/$id/project_mapping.json")),
    )

    private fun await(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDownloadRunsPausesResumesFailsAndIsRemovedAndARestartRebuildsTheQueueFromItsRecords() {
        runBlocking { dao.insert(DownloadProjectRecord("trip-done", breakPoint = 100, downloadFinish = true)) }
        val queue = manager()
        queue.addTask(CloudProjectDownloadTask(project("trip-1"), emptyList(), files), null)
        assertTrue(queue.hasTask("trip-1"))
        assertFalse(queue.isProjectInProgress("trip-1"))

        // the mapping file (trunk 0, a tenth of the whole) half in: 5 % of the project
        mapping!!.listener!!.onProgress("map-trip-1", 50, 2048)
        await("progress stored") { runBlocking { dao.findByProjectId("trip-1") }?.breakPoint == 5 }
        assertEquals(5, queue.progressMap["trip-1"])
        assertEquals(5, queue.totalProgress)
        assertEquals(1, queue.downloadingCount)
        assertTrue(queue.isProjectInProgress("trip-1"))

        queue.pauseTask("trip-1")
        assertEquals(2, queue.statusMap["trip-1"])
        assertEquals(0, queue.downloadingCount)
        assertFalse(queue.isProjectInProgress("trip-1"))
        queue.resumeTask("trip-1", emptyList())
        assertTrue(queue.isProjectInProgress("trip-1"))

        // after a restart: the finished one is done, the started one waits paused at its point
        val restarted = manager()
        await("records read") { restarted.statusMap.keys.containsAll(listOf("trip-done", "trip-1")) }
        assertEquals(4, restarted.statusMap["trip-done"])
        assertEquals(2, restarted.statusMap["trip-1"])
        assertEquals(5, restarted.progressMap["trip-1"])
        assertFalse(restarted.isProjectInProgress("trip-1"))
        assertTrue(runBlocking { restarted.getProjectAlreadyDownload("trip-done") })

        // a failed file fails the project; it stays listed until it is removed
        mapping!!.listener!!.onError("map-trip-1", IllegalStateException("403"))
        assertEquals(5, queue.statusMap["trip-1"])
        assertTrue(queue.hasTask("trip-1"))
        assertEquals(listOf("downloading trip-1", "paused trip-1", "downloading trip-1", "removed trip-1"), events.take(4))
        val reported = events.size
        queue.removeTask("trip-1")
        await("record reset") { runBlocking { dao.findByProjectId("trip-1") }?.breakPoint == 0 }
        assertFalse(queue.hasTask("trip-1"))
        assertEquals(null, queue.statusMap["trip-1"])
        assertFalse(runBlocking { queue.getProjectAlreadyDownload("trip-1") })
        assertEquals(listOf("removed trip-1"), events.drop(reported))
    }
}
