/*
 * Checks the imported-materials home against an in-memory Room database that each test fills
 * itself. Each test builds a MaterialsRepository on that database, registers the screen's view
 * model factory and controller injector with MaterialGraphForTests, and only then starts
 * ImportManageHomeActivity. The first test reads the listed rows, opens the create-folder sheet
 * and closes the screen with its back. The second starts the screen with an unreadable archive
 * path, picks a folder in the sheet that opens, and waits for the progress dialog to hide.
 * Repeated looper idles with short sleeps cover the work the screen posts.
 */
package com.fendevan.flowmaterial.ui.imported.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.common.TestApplication
import app.materials.di.MaterialGraphForTests
import com.fendevan.common.ui.dialog.ProcessDialog
import com.fendevan.common.ui.folder.create.CreateFolderFragment
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderController
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderDialogFragment
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderDialogFragmentInjector
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderMavericksFactory
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderViewModel
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderViewModelProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import viewmodel.factory.ViewModelFactory

/**
 * The imported-materials home: the new-folder row, the favorites folder and the user's import
 * folders from the material database; the new-folder row opens the create-folder sheet, and the back above the list
 * closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ImportManageHomeActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh in-memory database.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed so the inserts and the screen's reads can run on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MaterialDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Closes the database after each test, which discards its in-memory contents.
     */
    @After
    fun tearDown() = db.close()

    @Test
    fun theImportFoldersAreListedAndTheNewFolderRowOpensTheCreateSheet() {
        // runBlocking holds the test until both rows are stored, before the screen can read them.
        runBlocking {
            db.categoryChildrenDao().insert(MaterialCategoryChildren(uniqueId = "f1", name = "Trips", type = "local_import", count = 2))
            // The sticker folder is there to be left out: the list is expected to hold three rows
            // with Trips last, so only the local_import folder appears among the import folders.
            db.categoryChildrenDao().insert(MaterialCategoryChildren(uniqueId = "s1", name = "Online", type = "sticker", count = 9))
        }
        val repository = MaterialsRepository().apply {
            materialDao = db.materialDao()
            materialCategoryChildDao = db.categoryChildrenDao()
            materialFavoriteDao = db.favoriteDao()
            materialRecentUseDao = db.recentUseDao()
        }
        // The factory reads the application and the repository through lambdas.
        val factory = ImportManageHomeViewModelFactory.create({ app }, { repository })
        MaterialGraphForTests.install(
            repository,
            viewModelFactories = mapOf(
                ImportManageHomeViewModel::class.java to ImportManageHomeViewModelProvider.create(factory).get() as ViewModelFactory<*, *>
            ),
            injectors = mapOf(ImportManageHomeActivity::class.java to { screen: Any ->
                ImportManageHomeActivityInjector.injectController(screen as ImportManageHomeActivity, ImportManageHomeController(app))
            }),
        )

        val activity = Robolectric.buildActivity(ImportManageHomeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        // Waits up to 10 s for three rows without asserting. On a timeout, the assertEquals on
        // names below is what fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (list.adapter?.itemCount != 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // the back lies at the top, above the list, with no blank control beside it
        fun View.bottomInWindow() = IntArray(2).also { getLocationInWindow(it) }[1] + height
        val back = activity.findViewById<View>(R.id.back)
        // The list's bottom minus its height is its top, so the back must end at or above where
        // the list starts.
        assertTrue(back.bottomInWindow() <= list.bottomInWindow() - list.height)
        assertFalse(activity.findViewById<View>(R.id.ivBack).isShown)
        // measure(0, 0) passes UNSPECIFIED specs. The explicit 1080 by 1920 layout then makes the
        // RecyclerView lay out its rows, so getChildAt can return them.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
        assertEquals(3, names.size)
        // Rows run new-folder row, favourites, then Trips. The count text shows the count of 2
        // stored for Trips.
        assertEquals("Trips", names[2])
        assertEquals("2", list.getChildAt(2).findViewById<TextView>(R.id.tvCount).text.toString())

        // Row 0 is the new-folder row.
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by its tag, and a fragment of another type under that tag fails the
        // test.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CreateFolderFragment") is CreateFolderFragment)
        // the back, the list laid out in its place again, closes the screen
        list.requestLayout()
        // The manual layout at 1080 by 1920 moved the list, so the whole window is measured
        // EXACTLY at its own width and height and laid out again before the back is tapped.
        activity.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)); layout(0, 0, width, height) }
        back.tapAtItsCentre()
        // Tapping the back finishes the activity rather than only closing the sheet opened above.
        assertTrue(activity.isFinishing)
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper between polls, and asserts the
     * condition at the end so a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun anImportThatCannotBeReadFailsAndItsProgressDialogHides() {
        // A single import folder, Trips, so the sheet lists it.
        runBlocking { db.categoryChildrenDao().insert(MaterialCategoryChildren(uniqueId = "f1", name = "Trips", type = "local_import", count = 0)) }
        // the screen is opened to import an archive that is not a readable zip
        val archive = File(app.filesDir, "stickers.zip").apply { writeText("not a zip") }
        val repository = MaterialsRepository().apply {
            materialDao = db.materialDao()
            materialCategoryChildDao = db.categoryChildrenDao()
            materialFavoriteDao = db.favoriteDao()
            materialRecentUseDao = db.recentUseDao()
        }
        MaterialManager.getInstance()
        // Unlike the first test, the folder sheet's view model factory and controller injector are
        // registered too, since this test opens that sheet.
        MaterialGraphForTests.install(
            repository,
            viewModelFactories = mapOf(
                ImportManageHomeViewModel::class.java to ImportManageHomeViewModelProvider.create(ImportManageHomeViewModelFactory.create({ app }, { repository })).get() as ViewModelFactory<*, *>,
                SelectImportFolderViewModel::class.java to SelectImportFolderMavericksFactory.create(SelectImportFolderViewModelProvider.create { repository }).get() as ViewModelFactory<*, *>
            ),
            injectors = mapOf(ImportManageHomeActivity::class.java to { screen: Any ->
                ImportManageHomeActivityInjector.injectController(screen as ImportManageHomeActivity, ImportManageHomeController(app))
            }, SelectImportFolderDialogFragment::class.java to { sheet: Any ->
                SelectImportFolderDialogFragmentInjector.injectController(sheet as SelectImportFolderDialogFragment, SelectImportFolderController(app))
            }),
        )
        val intent = Intent(app, ImportManageHomeActivity::class.java)
            .putExtra("mavericks:arg", ImportManageHomeArgument(listOf(archive.path)))
        val activity = Robolectric.buildActivity(ImportManageHomeActivity::class.java, intent).setup().get()

        // the folder sheet opens for the import; "Trips" is picked
        var trips: View? = null
        // Looks for the sheet among the activity's fragments and takes row 1 of its list. The row
        // is stored in trips from inside the lambda because waitFor only returns a boolean.
        waitFor { trips = activity.supportFragmentManager.fragments.filterIsInstance<SelectImportFolderDialogFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rvList)?.getChildAt(1); trips != null }
        trips!!.performClick()
        // the progress shows while importing and is hidden again once the import has failed
        var progress: ProcessDialog? = null
        // Looks among the dialogs Robolectric has recorded as shown for the first ProcessDialog.
        waitFor { progress = ShadowDialog.getShownDialogs().filterIsInstance<ProcessDialog>().firstOrNull(); progress != null }
        // The dialog counts as hidden once its decor view is no longer VISIBLE.
        waitFor { progress!!.window!!.decorView.visibility != View.VISIBLE }
    }
}
