/*
 * Checks the move-to-folder sheet against the real folder component rather than a separate
 * database. Two folders are created through the folder manager, and the sheet is shown with one of
 * their ids on the skip list. The test then polls the laid-out list until the database rows
 * appear, taps the "Trips" row, and expects exactly that folder's id in the listener and the sheet
 * gone from the fragment manager. The rowNames helper forces a measure and layout so the
 * RecyclerView has child views to read without a window.
 */
package com.fendevan.folder.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import app.folder.DraftFolderComponentProvider
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The move-to-folder sheet (moving drafts to a folder): it lists the folders of the folder
 * graph's database without the ones the caller skips, and a tapped folder reaches the caller by its
 * id before the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MoveToFolderFragmentTest {

    @Test
    fun listsTheFoldersButTheSkippedOnesAndReportsTheTappedOne() {
        val app = RuntimeEnvironment.getApplication()
        val folderManager = DraftFolderComponentProvider.obtainComponent(app).folderManager
        // Both ids are read back from the stored rows by name, and single fails the test if either
        // name is missing or appears twice.
        val (trips, old) = runBlocking {
            folderManager.createDraftFolder(null, "Trips", "", 1, emptyList())
            folderManager.createDraftFolder(null, "Old", "", 2, emptyList())
            val all = folderManager.getDraftFolders().first()
            all.single { it.folderName == "Trips" }.uniqueId to all.single { it.folderName == "Old" }.uniqueId
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val selected = mutableListOf<String>()
        // Only selections are recorded; the creation and delete callbacks do nothing, so after one
        // tap selected should hold a single id.
        MoveToFolderFragment.show(activity.supportFragmentManager, object : MoveToFolderFragment.FolderActionListener {
            override fun onFolderCreated(folderName: String, folderMask: String, folderColor: Int) = Unit
            override fun onFolderSelected(uniqueId: String) { selected += uniqueId }
            override fun onDelete() = Unit
        }, listOf(old))
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("MoveToFolderFragment") as MoveToFolderFragment
        // the folders arrive from the database on the IO dispatcher
        var names = emptyList<String>()
        // Polls up to 100 times with a 50 ms sleep between rounds, about five seconds in all.
        // Idling the main looper on each round lets the result posted from the IO load reach the
        // adapter.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            names = rowNames(sheet.getBinding().folderRecyclerView)
            if ("Trips" in names) break
            Thread.sleep(50)
        }
        // If the loop ran out, names holds whatever was laid out last, and this assertion fails.
        assertEquals(true, "Trips" in names)
        assertEquals(false, "Old" in names)

        // The children read here are the ones the last rowNames call laid out. The row is matched
        // by its shown name, and single fails if "Trips" appears zero or several times.
        val list = sheet.getBinding().folderRecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(com.fendevan.folder.R.id.tvFolderName).text.toString() == "Trips" }
            .performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(trips), selected)
        assertNull(activity.supportFragmentManager.findFragmentByTag("MoveToFolderFragment"))
    }

    private fun rowNames(list: RecyclerView): List<String> {
        // Without a window the RecyclerView has no size and no children. Measuring it exactly 1080
        // wide and at most 4000 tall, then laying it out in that box, makes it bind rows for a
        // short folder list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // mapNotNull drops any child that has no folder-name view.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(com.fendevan.folder.R.id.tvFolderName)?.text?.toString() }
    }
}
