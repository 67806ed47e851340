/*
 * Builds the backup stack by hand from the app component: a cloud API from ApiModule over an
 * OkHttp client whose interceptor records every request and answers it locally, a CloudRepository,
 * the cloud task database's DAOs, and a CloudProjectUploadManager whose members are filled through
 * its injector. The interceptor holds each request on a latch until the test releases it, so the
 * queued state can be checked while the project request is still pending. The await helper polls a
 * condition while idling the main looper, because results arrive from worker threads and posted
 * main-thread work.
 */
package com.fendevan.common.component.cloud.backup

import android.os.Looper
import app.common.CommonApplication
import app.common.TestApplication
import app.prefs.DebugPreferences
import app.prefs.DevicePreferences
import com.fendevan.cloud.component.database.CloudTaskDatabase
import com.fendevan.common.component.api.ApiHostConfigFactory
import com.fendevan.common.component.api.CloudRepositoryFactory
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The cloud backup upload queue: a draft sent to backup is queued under its folder while the
 * server creates its cloud project; a refused project ends it as failed for the backup screen; cancelling
 * the failed upload tells the server and drops it from the screen. The cloud API is the one App's graph
 * builds, over a client that answers in place of the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CloudBackupManagerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Thread-safe list, because the interceptor appends from OkHttp's worker threads while the
     * test thread reads it.
     */
    private val requests = CopyOnWriteArrayList<Request>()
    /**
     * Stays at 1 until the test counts it down, so every request waits inside the interceptor for
     * up to 10 s.
     */
    private val serverMayAnswer = CountDownLatch(1)
    /**
     * Upload callbacks append here from whichever thread reports them.
     */
    private val events = CopyOnWriteArrayList<String>()

    private fun await(what: String, done: () -> Boolean) {
        // The deadline is 10 s, and on timeout check fails with the text passed as what.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aBackupIsQueuedUntilTheServerRefusesItsProjectAndCancellingTheFailedOneTellsTheServer() {
        val context = RuntimeEnvironment.getApplication()
        val component = CommonApplication.getAppComponent(context)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request()
            serverMayAnswer.await(10, TimeUnit.SECONDS)
            // Only the new-project path gets code 0 with a message; every other path, cancel
            // included, gets code 1.
            val answer = if (chain.request().url.encodedPath.endsWith("/project/new")) """{"code":0,"msg":"storage full"}""" else """{"code":1}"""
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // Host config comes from its generated factory with the test's preferences; ApiModule's
        // provider then builds the cloud API with the app's Gson over the intercepting client.
        val hosts = ApiHostConfigFactory.create({ context }, { DebugPreferences(context) }, { DevicePreferences(context) })
        val api = app.di5.ApiModule().provideCloudApi(component.getGson(), client, hosts.get())
        val repository = CloudRepositoryFactory.newInstance(api, component.getAccountManager())
        val db = CloudTaskDatabase.getDatabase(context)
        val uploads = CloudProjectUploadManager(context, component.getAccountManager(), client).also {
            // The injector's setters fill the manager's members by hand: setCloudApi receives the
            // backup record DAO, and setCloudRepository receives the repository built over the
            // intercepting client.
            CloudProjectUploadManagerInjector.setCloudApi(it, db.backupProjectRecordDao())
            CloudProjectUploadManagerInjector.setCloudRepository(it, repository)
            it.addListener(object : UploadCallback {
                override fun onUploadStart(index: Int, total: Int, path: String) { events += "start $index/$total" }
                override fun onUploadFinish(index: Int, total: Int, path: String) { events += "finish $index/$total" }
                override fun onUploadProgress(index: Int, total: Int, path: String, progress: Int) { events += "progress $progress" }
            })
        }
        val backup = CloudBackupManager(context, repository, db.backupTaskDao(), db.backupProjectRecordDao(), uploads,
            component.getAccountManager(), DevicePreferences(context))
        // The draft's save directory is the key the upload manager tracks the task under, as the
        // later hasTaskForDir and taskProgress lookups show.
        val dir = tmp.newFolder("trip").path
        val brief = DraftBrief().apply {
            setName("Trip")
            setSaveDirPath(dir)
        }

        backup.backupProject(brief)
        // Waits until the interceptor holds the project request; that request is still blocked, so
        // the task is queued and has not failed yet.
        await("project asked for") { requests.isNotEmpty() }
        assertTrue(uploads.hasTaskForDir(dir))
        val taskId = uploads.getTasks().single().taskId
        // While the single task waits on the server, taskCounts reads 0 and 1.
        assertEquals(0 to 1, uploads.taskCounts.let { it.first to it.second })
        assertTrue(requests[0].url.encodedPath.endsWith("/project/new"))

        // Releases the held request, which now returns the storage-full refusal.
        serverMayAnswer.countDown()
        await("upload failed") { uploads.taskProgress[dir] != null }
        // After the refusal, taskProgress for the folder holds 5 and 0, hasTaskForDir turns false,
        // and the listener has seen one finish 0/0 call.
        assertEquals(5 to 0, uploads.taskProgress[dir]!!.let { it.first to it.second })
        assertFalse(uploads.hasTaskForDir(dir))
        assertEquals(listOf("finish 0/0"), events)

        // Cancelling the failed task sends a cancel request and clears the folder's progress
        // entry, and the listener then receives a start 0/0 call.
        uploads.cancelTask(taskId)
        await("cancel answered") { uploads.taskProgress[dir] == null }
        assertTrue(requests.last().url.encodedPath.endsWith("/project/cancel"))
        assertEquals(listOf("finish 0/0", "start 0/0"), events)
    }
}
