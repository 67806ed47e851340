/*
 * Each test first waits for the draft module's startup flag, so its filing of found drafts has
 * already run when the test writes its own drafts. It then saves draft briefs into directories
 * derived from fixed times and files some of them in a folder through the folder DAO. Last, it
 * opens FolderDetailActivity with an Argument that names that folder. While background loading
 * finishes, idleUntil drives the main looper. The assertions read the screen's controller list and
 * the attribution rows stored in the DAO, keyed by each draft's save directory.
 */
package com.fendevan.brasanor.ui.folder.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.TestApplication
import app.folder.DraftFolderComponentProvider
import com.fendevan.brasanor.R
import com.fendevan.brasanor.ui.dialog.DraftMoreActionDialogFragment
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.folder.dao.DraftAttribution
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.manage.DraftPreference
import com.fendevan.folder.ui.detail.Argument
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.runBlocking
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
 * A folder opened from the draft list: the folder row's route opens the folder's screen,
 * injected through the draft graph, under the folder's name and listing the drafts filed in it only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FolderDetailActivityTest {

    /**
     * Checks done every 20 ms and stops quietly after 10 seconds without failing, so a timeout
     * only shows up in the assertion or lookup that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // The sleep lets background work move on, and idling then runs what it posted to the
            // main thread, such as list updates.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The directory is created first because saveToFile writes into it. The returned path is the
     * key the folder DAO uses for the draft, and each call passes its own time so two drafts never
     * share a directory.
     */
    private fun saveDraft(name: String, time: Long): String {
        val dir = DraftManager.getInstance().getDefaultBriefSavePath(time)
        File(dir).mkdirs()
        DraftBrief().apply {
            setName(name)
            setSaveDirPath(dir)
        }.saveToFile()
        return dir
    }

    @Test
    fun theFolderRouteOpensTheFolderWithItsOwnDrafts() {
        val app = RuntimeEnvironment.getApplication()
        // the draft module's start files the drafts it finds into the default folder first
        idleUntil { DraftPreference(app).isMigrateImportedDraftDone() }
        // Only Beach is filed and Office stays out of the folder, so the last assertion shows the
        // screen lists this folder's drafts and not every draft.
        val filed = saveDraft("Beach", 4_000_000_000L)
        saveDraft("Office", 4_100_000_000L)
        runBlocking {
            // insert is a suspend call, hence runBlocking; the attribution ties folder id
            // "my-folder" to Beach's directory.
            DraftFolderComponentProvider.obtainComponent(app).navigator
                .insert(DraftAttribution("my-folder", filed, 1, false, System.currentTimeMillis()))
        }

        val folder = DraftFolder(uniqueId = "my-folder", folderName = "Trips")
        // Robolectric records the started intent instead of launching the screen, and the next
        // line takes it back. The screen reads its Argument under the "mavericks:arg" key.
        Router.build("/draft/folder/detail").putExtra("mavericks:arg", Argument(folder)).start(app)
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(FolderDetailActivity::class.java.name, started.component!!.className)

        // setup takes the activity through create, start and resume, so its loading begins here.
        val activity = Robolectric.buildActivity(FolderDetailActivity::class.java, started).setup().get()
        // the screen's own header views (the draft items in its list hold a tvTitle of their own)
        val root = activity.requireViewById<ViewGroup>(R.id.clHeader)
        // Only direct children of clHeader are searched, so a tvTitle inside a list row cannot
        // match; first throws if no direct child has the id.
        fun header(id: Int) = (0 until root.childCount).map(root::getChildAt).first { it.id == id } as TextView
        idleUntil { header(R.id.tvTitle).text.isNotEmpty() }
        assertEquals("Trips", header(R.id.tvTitle).text.toString())
        // The count reads 1, for the one filed draft, although two drafts were saved.
        assertEquals("1", header(R.id.tvFolderChildSize).text.toString())
        assertEquals(listOf("Beach"), activity.controller.drafts.map { it.name })
    }

    @Test
    fun deletingADraftInAFolderMovesItToTheTrash() {
        val app = RuntimeEnvironment.getApplication()
        idleUntil { DraftPreference(app).isMigrateImportedDraftDone() }
        val kept = saveDraft("Garden", 4_200_000_000L)
        val binned = saveDraft("Lake", 4_300_000_000L)
        val dao = DraftFolderComponentProvider.obtainComponent(app).navigator
        runBlocking {
            dao.insert(DraftAttribution("bin-folder", kept, 1, false, System.currentTimeMillis()))
            dao.insert(DraftAttribution("bin-folder", binned, 1, false, System.currentTimeMillis()))
        }
        val intent = Intent(app, FolderDetailActivity::class.java)
            .putExtra("mavericks:arg", Argument(DraftFolder(uniqueId = "bin-folder", folderName = "Walks")))
        val activity = Robolectric.buildActivity(FolderDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.controller.drafts.size == 2 }

        // the row's "more" sheet, then Delete
        activity.controller.callback!!.onDraftMenuClick(activity.controller.drafts.single { it.saveDirPath == binned }, 0)
        var sheet: DraftMoreActionDialogFragment? = null
        // The sheet is added as a fragment later on, so the loop keeps the first one it finds and
        // waits until its dialog has inflated the delete row.
        idleUntil {
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<DraftMoreActionDialogFragment>().firstOrNull()
            sheet?.dialog?.findViewById<View>(R.id.llDelete) != null
        }
        sheet!!.dialog!!.findViewById<View>(R.id.llDelete)!!.performClick()

        // Only Garden is left, which shows the deleted draft is taken off this folder's list.
        idleUntil { activity.controller.drafts.size == 1 }
        assertEquals(listOf(kept), activity.controller.drafts.map { it.saveDirPath })
        // kept in its folder, marked as in the trash (the trash screen lists it and can restore it)
        val attribution = runBlocking { dao.findByDraftPath(binned) }
        assertEquals("bin-folder", attribution!!.folderUUID)
        assertTrue(attribution.inTrash)
    }

    @Test
    fun movingADraftToAnotherFolderTakesItOffThisFolder() {
        val app = RuntimeEnvironment.getApplication()
        idleUntil { DraftPreference(app).isMigrateImportedDraftDone() }
        val stays = saveDraft("Harbour", 4_400_000_000L)
        val moves = saveDraft("Forest", 4_500_000_000L)
        val dao = DraftFolderComponentProvider.obtainComponent(app).navigator
        runBlocking {
            dao.insert(DraftAttribution("from-folder", stays, 1, false, System.currentTimeMillis()))
            dao.insert(DraftAttribution("from-folder", moves, 1, false, System.currentTimeMillis()))
        }
        val intent = Intent(app, FolderDetailActivity::class.java)
            .putExtra("mavericks:arg", Argument(DraftFolder(uniqueId = "from-folder", folderName = "Old")))
        val activity = Robolectric.buildActivity(FolderDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.controller.drafts.size == 2 }

        // what the folder sheet hands the screen when another folder is picked
        activity.viewModel.moveToOtherFolder("to-folder", activity.controller.drafts.filter { it.saveDirPath == moves })

        idleUntil { activity.controller.drafts.size == 1 }
        assertEquals(listOf(stays), activity.controller.drafts.map { it.saveDirPath })
        // The attribution row still exists, since !! would throw on null, and now carries the new
        // folder id.
        assertEquals("to-folder", runBlocking { dao.findByDraftPath(moves) }!!.folderUUID)
    }
}
