/*
 * Saves one draft on disk, adds ProjectFragment to a bare FragmentActivity, and polls until a
 * DraftListFragment nested two levels down holds loaded drafts. It then checks that the draft is
 * named "Trip" and that the recycler is visible with rows. idleUntil sleeps so background loading
 * can progress and idles the main looper so posted UI work runs; it gives up silently after 10 s.
 */
package com.fendevan.brasanor.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.brasanor.R
import com.fendevan.brasanor.ui.list.DraftListFragment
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
 * The projects tab: it opens on the drafts of this phone (in its local page), which the draft graph
 * injects and whose list loads the drafts saved on disk once the draft module's start has moved
 * the drafts folder. The cloud pages, in the hub on App's start: [com.fendevan.flow.ui.main.ProjectsTabTest].
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ProjectFragmentTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theTabOpensOnTheDraftListShowingTheSavedDrafts() {
        // The default save path for the current time gives this draft its own folder, which must
        // exist before saveToFile.
        val dir = File(DraftManager.getInstance().getDefaultBriefSavePath(System.currentTimeMillis())).apply { mkdirs() }
        DraftBrief().apply {
            setName("Trip")
            setSaveDirPath(dir.path)
        }.saveToFile()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val project = ProjectFragment()
        // commitNow attaches the fragment synchronously, so its child fragment manager can be
        // searched right away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, project).commitNow()
        var list: DraftListFragment? = null
        idleUntil {
            // The list is searched among the children of ProjectFragment's child fragments, not at
            // the top level, and the search is repeated each round because the pages can attach
            // late.
            list = project.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DraftListFragment>().firstOrNull()
            // Both conditions are needed: the list's view has been created and its controller
            // already holds drafts.
            list?.view != null && list!!.controller.draftBriefs.isNotEmpty()
        }

        val drafts = list!!.controller.draftBriefs
        assertTrue(drafts.any { it.name == "Trip" })
        val recycler = list!!.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        // Rows are laid out only after the data arrives, so they get their own wait.
        idleUntil { recycler.childCount > 0 }
        assertEquals(View.VISIBLE, recycler.visibility)
        assertTrue(recycler.childCount > 0)
    }
}
