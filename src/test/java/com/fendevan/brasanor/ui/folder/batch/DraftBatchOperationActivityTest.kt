/*
 * Drives DraftBatchOperationActivity over drafts saved on disk. The first test opens it through
 * its route, launches the recorded intent, then selects all and deletes. The second test clears
 * the drafts root, creates the folders "List" and "Grid" and six drafts. In each layout it ticks
 * two drafts and moves them through MoveToFolderFragment, then ticks one more and deletes it. The
 * selection is read from the Mavericks state with withState, and idleUntil polls with sleeps and
 * main-looper idles for up to 10 s.
 */
package com.fendevan.brasanor.ui.folder.batch

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import app.folder.DraftFolderComponentProvider
import com.airbnb.mvrx.withState
import com.fendevan.brasanor.R
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.folder.ui.dialog.MoveToFolderFragment
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.flow.first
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
 * The batch screen, opened by its route: it lists the drafts, and deleting the whole
 * selection moves them to the recycle bin and off the list, and its back closes it; in the list and grid layouts tapped
 * drafts are moved into a folder or binned.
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
        // A fixed timestamp gives a fixed folder, which the checks below look up by path.
        val dir = DraftManager.getInstance().getDefaultBriefSavePath(4_000_000_000L)
        File(dir).mkdirs()
        DraftBrief().apply {
            setName("Trip")
            setSaveDirPath(dir)
        }.saveToFile()

        Router.build("/draft/design/batch_operation").start(app)
        // Router only asks to start the activity; Robolectric records the intent without launching
        // it, so the test builds the activity from that intent.
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(DraftBatchOperationActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(DraftBatchOperationActivity::class.java, started).setup().get()
        // The draft must be listed before select-all, or select-all would find nothing to pick.
        idleUntil { activity.controller.drafts.any { it.saveDirPath == dir } }

        activity.requireViewById<View>(R.id.tvSelectAll).performClick()
        val delete = activity.requireViewById<View>(R.id.llDelete)
        // The delete action is tapped only after the screen enables it.
        idleUntil { delete.isEnabled }
        delete.performClick()
        // Rereads the brief from disk on every call and is false when the folder has no brief.
        val binned = { DraftBrief.loadFromDir(dir)?.isDelete == true }
        // Waits for both effects: the deleted flag on disk and the empty list in the view-model
        // state.
        idleUntil { binned() && withState(activity.viewModel) { it.draftList.isEmpty() } }
        assertTrue(binned())
        assertTrue(withState(activity.viewModel) { it.draftList.isEmpty() })

        // its back closes it
        activity.requireViewById<View>(R.id.ivBack).tapAtItsCentre()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "h1200dp") // the rows below the screen's plain bars
    fun inTheListAndGridLayoutsTappedDraftsMoveIntoAFolderAndATappedOneIsBinned() {
        val app = RuntimeEnvironment.getApplication()
        // the drafts root outlives a test in one JVM: the screen lists only this test's drafts
        File(DraftManager.getInstance().getDefaultBriefSavePath(0L)).parentFile!!.listFiles()?.forEach { it.deleteRecursively() }
        // The folder manager is taken from the folder component for the app, the same place the
        // screen gets its folders from.
        val folders = DraftFolderComponentProvider.obtainComponent(app).folderManager
        val folderIds = runBlocking {
            // Creates both folders, then maps each name to its id from the first value of the
            // folders flow.
            listOf("List", "Grid").forEachIndexed { i, name -> folders.createDraftFolder(null, name, "", i, emptyList()) }
            folders.getDraftFolders().first().associate { it.folderName to it.uniqueId }
        }
        (1..6).forEach { i ->
            val dir = DraftManager.getInstance().getDefaultBriefSavePath(4_000_000_000L + i * 1000L)
            // Timestamps 1000 ms apart give the six drafts six distinct folders.
            File(dir).mkdirs()
            DraftBrief().apply { setName("Trip $i"); setSaveDirPath(dir) }.saveToFile()
        }
        // Launched without an intent here; the draft list alone drives the screen.
        val activity = Robolectric.buildActivity(DraftBatchOperationActivity::class.java).setup().get()
        // Exactly six drafts, because the root was cleared above.
        idleUntil { activity.controller.drafts.size == 6 }
        val rows = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val selected = { withState(activity.viewModel) { it.selectedDraftSet } }
        // a tap on a cell with its select box shown ticks it (a grid cell takes the tap on flItem)
        val boxed = { (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.findViewById<View>(R.id.flSelect)?.isShown == true } }
        // First waits until at least count cells show their select box and none of them is ticked,
        // so cells still selected from an earlier step are not counted. Then it taps the first
        // count cells, waits until the selection holds exactly count entries, and returns that
        // set. The set holds draft folder paths, which folderOf and loadFromDir take below.
        val tick = { count: Int ->
            idleUntil { boxed().size >= count && boxed().none { it.findViewById<View>(R.id.ivSelect).isSelected } }
            boxed().take(count).forEach { (it.findViewById<View>(R.id.flItem) ?: it).performClick() }
            idleUntil { selected().size == count }
            assertEquals(count, selected().size)
            selected()
        }
        // in each layout two tapped drafts move into the layout's folder, and one more is binned
        for (layout in listOf("List", "Grid")) {
            if (layout == "Grid") {
                // the header's layout button opens the layout sheet, whose grid rebuilds the cells
                rows.findViewById<View>(R.id.ivLayout).performClick()
                // Lets the layout sheet's transaction commit so the sheet can be found by its tag.
                shadowOf(Looper.getMainLooper()).idle()
                val sheet = activity.supportFragmentManager.findFragmentByTag("ChangeDraftLayoutDialog") as DialogFragment
                sheet.requireView().findViewById<View>(R.id.llGridLayout3Item).performClick()
                // Only grid cells have flItem, so finding one means the grid has replaced the list
                // cells.
                idleUntil { rows.findViewById<View>(R.id.flItem) != null }
            }
            val moved = tick(2)
            activity.requireViewById<View>(R.id.llMove).performClick()
            // Lets the move sheet's transaction commit before it is looked up by tag.
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("MoveToFolderFragment") as MoveToFolderFragment
            val folderRows = sheet.getBinding().folderRecyclerView
            // The sheet's folder list is not laid out by the test window, so each lookup measures
            // it 1080 wide with a height of up to 4000 and lays it out. It then picks the row
            // whose folder name equals the current layout's name.
            val row = {
                folderRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                folderRows.layout(0, 0, 1080, 4000)
                (0 until folderRows.childCount).map { folderRows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvFolderName)?.text?.toString() == layout }
            }
            idleUntil { row() != null }
            row()!!.performClick()
            val folderOf = { dir: String -> runBlocking { folders.getDraftAttributionDao().findFolderUUIDByDraftPath(dir) } }
            // Waits until both moved paths are attributed to the layout's folder and the selection
            // has been cleared.
            idleUntil { moved.all { folderOf(it) == folderIds[layout] } && selected().isEmpty() }
            // Both moved drafts are checked, in the order they were selected.
            assertEquals(List(2) { folderIds[layout] }, moved.map(folderOf))

            // single ensures that exactly one draft was ticked for binning.
            val binned = tick(1).single()
            activity.requireViewById<View>(R.id.llDelete).performClick()
            idleUntil { DraftBrief.loadFromDir(binned)?.isDelete == true }
            // The binned draft's brief on disk is now flagged as deleted.
            assertTrue(DraftBrief.loadFromDir(binned)!!.isDelete)
        }
    }
}
