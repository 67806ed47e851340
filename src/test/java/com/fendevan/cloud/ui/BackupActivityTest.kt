package com.fendevan.cloud.ui

import android.content.Intent
import android.os.Looper
import app.common.TestApplication
import com.fendevan.cloud.ui.download.DownloadFragment
import com.fendevan.cloud.ui.upload.UploadFragment
import com.fendevan.flow.ui.debug.InMemoryMMKV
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
 * The transfer manager (job 34), opened by the route the projects tab's cloud icon takes: the cloud
 * graph injects its two managers, and with no download running it opens on the upload queue.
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
        shadowOf(Looper.getMainLooper()).idle()

        val upload = activity.supportFragmentManager.findFragmentByTag("UploadFragment") as UploadFragment
        val download = activity.supportFragmentManager.findFragmentByTag("DownloadFragment") as DownloadFragment
        assertTrue(upload.isVisible)
        assertFalse(download.isVisible)
        assertEquals(0, activity.cloudProjectDownloadTaskManager.downloadingCount)
    }
}
