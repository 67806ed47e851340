/*
 * Exercises MediaUploadManager with an account manager built from in-memory MMKV preferences and a
 * no-op FollowingUserDao. It uses a plain OkHttpClient and a Task subclass that only counts calls
 * to startUpload. The manager starts added tasks on its own worker thread, so the test polls with
 * await until the counter changes. The test checks that a failed task starts again only when
 * resumeTask is called, and that a task that has succeeded is not started by a later resumeTask.
 */
package com.fendevan.common.component.upload

import app.backup.db.FollowingUserDao
import app.db.entity.FollowingUser
import app.prefs.AccountPreferences
import app.prefs.DevicePreferences
import app.settings.VideoEditorPrefs
import com.fendevan.common.component.account.AccountManagerFactory
import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.ImmutableGetMediaLinkParam
import com.fendevan.common.utils.DeviceInfo
import com.fendevan.vlog.base.TestBaseApplication
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import com.fendevan.flow.ui.debug.InMemoryMMKV

/** What the upload manager does with a task that fails: it waits as pending until resumed; a finished task is dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MediaUploadManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every method does nothing or returns 0; the account manager is only given some
     * FollowingUserDao.
     */
    private val dao = object : FollowingUserDao {
        override fun deleteAll() {}
        override suspend fun insert(entity: FollowingUser): Long = 0
        override suspend fun insertAll(entities: List<FollowingUser>) {}
        override suspend fun update(entity: FollowingUser) {}
        override suspend fun delete(entity: FollowingUser): Int = 0
    }
    /**
     * Each dependency is passed as a lambda, and get() then yields the account manager.
     */
    private val accounts = AccountManagerFactory.create(
        { Gson() }, { AccountPreferences(context) }, { VideoEditorPrefs(context) }, { DeviceInfo(context) },
        { DevicePreferences(context) }, { dao }, { context },
    ).get()

    private class Task(id: String) : MediaUploadTask(id, 7) {
        // Volatile because the manager's worker thread increments it while the test thread polls
        // it.
        @Volatile var starts = 0
        override fun startUpload(client: MediaUploader): Disposable { starts++; return Disposables.empty() }
        override fun createMediaLink(p: AddMediaParam, r: AddMediaResponse, b: ImmutableGetMediaLinkParam.Builder) = Completable.complete()
        // Single.never keeps any addMedia call from completing, so no upload step runs past
        // startUpload.
        override fun addMedia(param: AddMediaParam): Single<ApiResponse<AddMediaResponse>> = Single.never()
    }

    private class Listener : MediaUploadListener {
        /**
         * Copy-on-write because onTaskFinished may be called on a thread other than the test's.
         */
        val finished = CopyOnWriteArrayList<MediaUploadTask>()
        override fun onTaskAdded(task: MediaUploadTask) {}
        override fun onTaskFinished(task: MediaUploadTask) { finished += task }
        override fun onTaskStarted(task: MediaUploadTask) {}
        override fun onProgress(progress: Int) {}
        override fun onTasksLoaded(taskList: MutableList<MediaUploadTask>) {}
    }

    /**
     * Polls every 10 ms and fails with the given message once 5000 ms pass without the condition
     * holding.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { what }
            Thread.sleep(10)
        }
    }

    @Test
    fun aFailedTaskWaitsUntilResumedAndAFinishedOneIsDropped() {
        val manager = MediaUploadManager(context, accounts, OkHttpClient())
        val listener = Listener()
        manager.addListener(listener)
        val task = Task("t1")

        // addTask hands back a result whose value is the task's id.
        assertEquals("t1", manager.addTask(task).value)
        await("first start") { task.starts == 1 }
        // Fails the task directly, as a network error during the upload would.
        task.fail(IOException("offline"))
        manager.resumeTask("t1")
        await("restart") { task.starts == 2 }
        // After the restart the task reports UPLOADING again.
        assertEquals(MediaUploadTaskStatus.UPLOADING, task.status)

        task.markSucceeded()
        // Success reaches the manager's listener exactly once.
        assertEquals(listOf<MediaUploadTask>(task), listener.finished)
        manager.resumeTask("t1")
        manager.addTask(Task("t2")) // returns once the worker thread has handled everything before it
        // Still two starts: resuming the finished task did not start it again.
        assertEquals(2, task.starts)
    }
}
