package com.fendevan.brasanor.ui.trash

import android.content.Intent
import android.os.Looper
import android.view.View
import app.common.TestApplication
import com.fendevan.brasanor.R
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.draft.DraftManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The trash (job 23), opened by its route: it lists the drafts in the recycle bin, and restoring the
 * selection takes them out of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DraftTrashActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theRouteOpensTheTrashAndRestoreTakesTheDraftOut() {
        val app = RuntimeEnvironment.getApplication()
        val dir = DraftManager.getInstance().getDefaultBriefSavePath(4_000_000_000L)
        File(dir).mkdirs()
        DraftBrief().apply {
            setName("Binned")
            setSaveDirPath(dir)
            setDelete(true)
            setDeleteTime(System.currentTimeMillis())
        }.saveToFile()

        Router.build("/draft/trash").start(app)
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(DraftTrashActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(DraftTrashActivity::class.java, started).setup().get()
        idleUntil { activity.controller.draftBriefs.any { it.name == "Binned" } }

        activity.requireViewById<View>(R.id.tvSelectAll).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<View>(R.id.llRestore).performClick()
        idleUntil { DraftBrief.loadFromDir(dir)?.isDelete == false }
        assertFalse(DraftBrief.loadFromDir(dir)!!.isDelete)
    }
}
