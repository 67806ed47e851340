package com.fendevan.brasanor.ui.trash

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
 * The trash, opened by its route: it lists the drafts in the recycle bin, and restoring the
 * selection (a tapped draft, or all) takes them out of it.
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
    fun theRouteOpensTheTrashAndRestoreTakesTheTappedDraftOutThenAll() {
        val app = RuntimeEnvironment.getApplication()
        // the drafts root outlives a test in one JVM: the screen lists only this test's drafts
        File(DraftManager.getInstance().getDefaultBriefSavePath(0L)).parentFile!!.listFiles()?.forEach { it.deleteRecursively() }
        val dirs = listOf(4_000_000_000L, 4_000_001_000L).map { DraftManager.getInstance().getDefaultBriefSavePath(it) }
        dirs.forEach { dir ->
            File(dir).mkdirs()
            DraftBrief().apply {
                setName("Binned")
                setSaveDirPath(dir)
                setDelete(true)
                setDeleteTime(System.currentTimeMillis())
            }.saveToFile()
        }
        val binned = { dir: String -> DraftBrief.loadFromDir(dir)!!.isDelete }

        Router.build("/draft/trash").start(app)
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(DraftTrashActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(DraftTrashActivity::class.java, started).setup().get()
        idleUntil { activity.controller.draftBriefs.size == 2 }

        // a tap on one draft's cell selects it alone, and restore takes only that one out
        val rows = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val tapped = activity.controller.draftBriefs[0].saveDirPath
        rows.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.flItem).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<View>(R.id.llRestore).performClick()
        idleUntil { !binned(tapped) }
        assertEquals(listOf(false, true), listOf(tapped, (dirs - tapped).single()).map(binned))
        // the list reloads after a restore, and a reload clears the selection: select all on the reloaded list
        idleUntil { activity.controller.draftBriefs.size == 1 }

        activity.requireViewById<View>(R.id.tvSelectAll).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<View>(R.id.llRestore).performClick()
        idleUntil { dirs.none(binned) }
        assertFalse(dirs.any(binned))
    }
}
