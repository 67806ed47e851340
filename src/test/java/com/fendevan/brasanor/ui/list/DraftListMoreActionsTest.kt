/*
 * Hosts ProjectFragment in a bare FragmentActivity and waits until its nested DraftListFragment
 * has loaded one freshly saved draft. It then opens that draft's more sheet through the
 * controller's callback and clicks copy. Finally it checks that one new directory path appears in
 * the list while the original stays.
 */
package com.fendevan.brasanor.ui.list

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.brasanor.R
import com.fendevan.brasanor.ui.ProjectFragment
import com.fendevan.brasanor.ui.dialog.DraftMoreActionDialogFragment
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.draft.DraftManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * A draft's "more" sheet on the projects tab: "copy" saves a second draft beside it and
 * the list shows both.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DraftListMoreActionsTest {

    /**
     * Checks done every 20 ms, idling the main looper in between, and stops after 10 seconds
     * without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun copyFromTheMoreSheetSavesASecondDraft() {
        // The directory for a fixed time; its parent is the drafts root that the next step
        // empties.
        val dir = File(DraftManager.getInstance().getDefaultBriefSavePath(4_200_000_000L))
        // The drafts root outlives a test class in one JVM, and a copy's folder is named after the
        // current second: an earlier test's draft saved this second would already hold the copy's path.
        dir.parentFile!!.listFiles()?.forEach { it.deleteRecursively() }
        dir.mkdirs()
        DraftBrief().apply {
            setName("Trip")
            setSaveDirPath(dir.path)
        }.saveToFile()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val project = ProjectFragment()
        // commitNow attaches the fragment at once, so its child fragment manager can be searched
        // in the loop below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, project).commitNow()
        var list: DraftListFragment? = null
        idleUntil {
            // The list fragment sits two levels down, among the children of ProjectFragment's
            // children. The loop waits both for its view and for the saved draft to appear in its
            // controller.
            list = project.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DraftListFragment>().firstOrNull()
            list?.view != null && list!!.controller.draftBriefs.any { it.saveDirPath == dir.path }
        }
        val trip = list!!.controller.draftBriefs.single { it.saveDirPath == dir.path }
        // The set of paths before copying lets the copy be found as the difference afterwards.
        val before = list!!.controller.draftBriefs.map { it.saveDirPath }.toSet()

        // the row's "more" button
        list!!.controller.callback!!.onDraftMenuClick(trip, 0)
        var sheet: DraftMoreActionDialogFragment? = null
        idleUntil {
            // The sheet is looked up in the list fragment's own child manager.
            sheet = list!!.childFragmentManager.fragments.filterIsInstance<DraftMoreActionDialogFragment>().firstOrNull()
            sheet?.dialog?.findViewById<View>(R.id.llCopy) != null
        }
        sheet!!.dialog!!.findViewById<View>(R.id.llCopy)!!.performClick()

        // A lambda, so each call works out the new paths again from the current list.
        val added = { list!!.controller.draftBriefs.map { it.saveDirPath } - before }
        idleUntil { added().isNotEmpty() }
        // Exactly one new path, it exists as a directory, and the original draft is still listed.
        assertEquals(1, added().size)
        assertTrue(File(added().single()).isDirectory)
        assertTrue(list!!.controller.draftBriefs.any { it.saveDirPath == dir.path })
    }
}
