/*
 * Opens BackupActivity through its route or builds it directly, and checks its two tagged
 * fragments, UploadFragment and DownloadFragment: which one shows first, and that recreating the
 * activity keeps one of each. In a third test a download added to the activity's
 * cloudProjectDownloadTaskManager shows as a row, and the row's cancel removes it. FileDownload
 * keeps the listener it is handed, so the test can report progress itself. waitFor polls like the
 * other tests' helpers but asserts at the end.
 */
package com.fendevan.cloud.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.cloud.R
import com.fendevan.cloud.ui.download.DownloadFragment
import com.fendevan.cloud.ui.upload.UploadFragment
import com.fendevan.common.component.cloud.CloudProjectDownloadTask
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.common.model.cloud.ConfigDetail
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/**
 * The transfer manager, opened by the route the projects tab's cloud icon takes: the cloud
 * graph injects its two managers, and with no download running it opens on the upload queue; its close closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BackupActivityTest {

    @Test
    fun theRouteOpensTheTransferManagerOnTheUploadQueue() {
        val app = RuntimeEnvironment.getApplication()
        Router.build("/cloud/backup_manager").start(app)
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(BackupActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(BackupActivity::class.java, started).setup().get()
        // Idling runs the fragment transactions posted during setup.
        shadowOf(Looper.getMainLooper()).idle()

        val upload = activity.supportFragmentManager.findFragmentByTag("UploadFragment") as UploadFragment
        val download = activity.supportFragmentManager.findFragmentByTag("DownloadFragment") as DownloadFragment
        assertTrue(upload.isVisible)
        assertFalse(download.isVisible)
        // No download is counted, matching the upload page being the one shown.
        assertEquals(0, activity.cloudProjectDownloadTaskManager.downloadingCount)

        // its close, tapped, closes it
        activity.requireViewById<View>(R.id.closeButton).tapAtItsCentre()
        assertTrue(activity.isFinishing)
    }

    /** A file download that the test answers in place of the file server. */
    @Test
    fun aRecreatedTransferManagerHoldsOneUploadAndOneDownloadPage() {
        // Built with no route intent, straight from the class.
        val controller = Robolectric.buildActivity(BackupActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // a rotation recreates the activity from its saved state
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = controller.get().supportFragmentManager.fragments
        // Counting by type would catch a recreation that adds new fragments on top of the restored
        // ones.
        assertEquals(1, fragments.count { it is UploadFragment })
        assertEquals(1, fragments.count { it is DownloadFragment })
        assertTrue((controller.get().supportFragmentManager.findFragmentByTag("UploadFragment") as UploadFragment).isVisible)
    }

    /**
     * Every control call does nothing and isRunning is always false; only the listener is kept, so
     * the test can call onProgress itself.
     */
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

    @Test
    fun aRunningCloudDownloadShowsAsARowOnTheDownloadTabAndItsCancelRemovesIt() {
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        var mapping: FileDownload? = null
        val files = object : DownloadTaskCache() {
            // The key falls back to the url when null, and mapping keeps the last task created,
            // the one the project's config uses.
            override fun getOrCreateTaskInDir(key: String?, url: String, fileDir: String, fileName: String?): DownloadTask =
                FileDownload(key ?: url).also { mapping = it }
        }
        val project = CloudProjectDetail(
            unique_id = "trip-row",
            title = "Trip",
            projectConfigList = listOf(ConfigDetail(media_type = 10017, unique_id = "map-trip-row", download_url = "https://cloud/trip-row/project_mapping.json")),
        )
        val queue = activity.cloudProjectDownloadTaskManager
        // The task builds its file downloads through the cache above, which fills mapping.
        queue.addTask(CloudProjectDownloadTask(project, emptyList(), files), null)
        // finally removes the task even when an assertion fails, leaving nothing in the queue.
        try {
            // Tab 1 shows the download page.
            activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            // Reports progress for the config's unique_id, 50 with 2048, so the row has something
            // to show.
            mapping!!.listener!!.onProgress("map-trip-row", 50, 2048)
            val list = (activity.supportFragmentManager.findFragmentByTag("DownloadFragment") as DownloadFragment)
                .requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Measures and lays out by hand on each call, because holders only exist for laid-out
            // positions.
            val row = {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                list.findViewHolderForAdapterPosition(0)?.itemView
            }
            waitFor { row()?.findViewById<View>(R.id.ivCancel)?.visibility == View.VISIBLE }
            assertEquals("Trip", row()!!.findViewById<TextView>(R.id.tvProjectName).text.toString())

            row()!!.findViewById<View>(R.id.ivCancel).performClick()
            // waitFor fails the test if the queue still holds the project after 5 seconds.
            waitFor { !queue.hasTask("trip-row") }
        } finally {
            queue.removeTask("trip-row")
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * A 5-second deadline, and unlike idleUntil it asserts the condition at the end.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }
}
