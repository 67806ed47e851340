/*
 * Drives the folder edit sheet inside a Robolectric FragmentActivity. Each test opens the sheet
 * through its static show call and idles the main looper so the fragment transaction runs. It then
 * reads the sheet's views or looks fragments up by their tags. The first test checks the title and
 * the formatted draft count, then expects rename to replace the sheet with the create-folder
 * sheet. The second recreates the activity and expects the sheet not to come back.
 */
package folder.edit

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.common.ui.folder.create.CreateFolderArgument
import com.fendevan.common.ui.folder.create.CreateFolderFragment
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.folder.R
import com.fendevan.folder.ui.dialog.MoveToFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.MessageFormat

/**
 * The folder's edit sheet (renaming or deleting a folder): it shows the folder's name and draft
 * count, and rename hands over to the create-folder sheet in edit mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EditFolderFragmentTest {

    @Test
    fun showsNameAndCountAndRenameOpensTheFolderSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // No listener is passed here; the cast only gives the null its type for the call. The
        // argument describes an update of a folder named Trips that holds 3 drafts.
        EditFolderFragment.show(activity.supportFragmentManager, null as MoveToFolderFragment.FolderActionListener?,
            CreateFolderArgument(isUpdate = true, folderName = "Trips", folderItemCount = 3))
        // Idling the main looper runs the pending fragment work and view creation, so the tag
        // lookup and requireView below can succeed.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("EditFolderFragment") as EditFolderFragment
        val view = sheet.requireView()
        assertEquals("Trips", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The expected text is built from the same format resource with MessageFormat. The test
        // therefore follows the string's wording and only checks that 3 is filled in.
        assertEquals(MessageFormat.format(activity.getString(R.string.draft_folder_item_count_format), 3),
            view.findViewById<TextView>(R.id.tvCount).text.toString())

        view.findViewById<View>(R.id.llRename).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After rename the edit sheet's tag is gone and the create-folder sheet is under its own
        // tag, so one sheet takes the other's place.
        assertNull(activity.supportFragmentManager.findFragmentByTag("EditFolderFragment"))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("CreateFolderFragment") as? CreateFolderFragment)
    }

    @Test
    fun sheetRecreatedWithoutShowDismissesItself() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        EditFolderFragment.show(controller.get().supportFragmentManager, null as MoveToFolderFragment.FolderActionListener?,
            CreateFolderArgument(isUpdate = true, folderName = "Trips", folderItemCount = 3))
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity, so the fragment manager restores the sheet
        // without going through show. The restored sheet is expected to remove itself once the
        // looper runs.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("EditFolderFragment"))
    }
}
