package com.fendevan.brasanor.ui.folder.batch

import android.content.Intent
import android.os.Looper
import android.view.View
import app.common.TestApplication
import com.airbnb.mvrx.withState
import com.fendevan.brasanor.R
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.draft.DraftManager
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
import java.io.File

/**
 * The batch screen (job 27), opened by its route: it lists the drafts, and deleting the whole
 * selection moves them to the recycle bin and off the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DraftBatchOperationActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun deletingTheSelectionBinsTheDrafts() {
        val app = RuntimeEnvironment.getApplication()
        val dir = DraftManager.getInstance().getDefaultBriefSavePath(4_000_000_000L)
        File(dir).mkdirs()
        DraftBrief().apply {
            setName("Trip")
            setSaveDirPath(dir)
        }.saveToFile()

        Router.build("/draft/design/batch_operation").start(app)
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(DraftBatchOperationActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(DraftBatchOperationActivity::class.java, started).setup().get()
        idleUntil { activity.controller.drafts.any { it.saveDirPath == dir } }

        activity.requireViewById<View>(R.id.tvSelectAll).performClick()
        val delete = activity.requireViewById<View>(R.id.llDelete)
        idleUntil { delete.isEnabled }
        delete.performClick()
        val binned = { DraftBrief.loadFromDir(dir)?.isDelete == true }
        idleUntil { binned() && withState(activity.viewModel) { it.draftList.isEmpty() } }
        assertTrue(binned())
        assertTrue(withState(activity.viewModel) { it.draftList.isEmpty() })
    }
}
