/*
 * Runs the import-folder management screen over the app's material database. openTheFolder empties
 * all tables, stores folder f1 with the given materials and points a repository at the DAOs. It
 * then registers the view model factories and controller injectors for both the screen and the
 * folder sheet, and starts the activity with the folder as its Mavericks argument. The tests turn
 * on multi-select through selectTheFirst and then delete, import or move, checking both the
 * adapter's row count and the folder's stored count after each step. The last test opens the
 * folder sheet directly and checks that one pick reaches its callback exactly once.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import app.materials.di.MaterialGraphForTests
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationMaterialEpoxyModel
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderController
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderDialogFragment
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderDialogFragmentInjector
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderMavericksFactory
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderViewModel
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderViewModelProvider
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.io.File
import viewmodel.factory.ViewModelFactory

/**
 * Managing an import folder: its materials are listed, and in multi-select the selected ones are
 * deleted (after the confirmation) from the folder and the material database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialManageDetailActivityTest {

    /**
     * The Robolectric application, used for the database, the providers, the controllers and the
     * intent.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to 10 seconds of real time, sleeping 20 ms and running due main-looper tasks
     * between checks; a condition still false at the end fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /** Opens the folder "Trips" (f1) holding the given materials, as its screen is started. */
    private fun openTheFolder(db: MaterialDatabase, materials: List<Material>): MaterialManageDetailActivity {
        // Room refuses to clear on the main thread.
        Thread { db.clearAllTables() }.apply { start(); join() }
        // The folder's count starts at the number of materials, and the counts checked later start
        // from it.
        val folder = MaterialCategoryChildren(uniqueId = "f1", name = "Trips", type = "local_import", count = materials.size)
        // Written before the activity starts, so its first load sees them.
        runBlocking {
            db.categoryChildrenDao().insert(folder)
            db.materialDao().insertAll(materials)
        }
        // Points at the DAOs of the database passed in, the same one the tests read back to check
        // rows and counts.
        val repository = MaterialsRepository().apply {
            materialDao = db.materialDao()
            materialCategoryChildDao = db.categoryChildrenDao()
            materialFavoriteDao = db.favoriteDao()
            materialRecentUseDao = db.recentUseDao()
        }
        // The screen's deletes go through the app-wide material manager (on the same database).
        MaterialManager.getInstance()
        // The provider receives the application and the repository as lambdas, built when first
        // asked for.
        val provider = MaterialManageDetailViewModelProvider.create({ app }, { repository })
        // Factories are keyed by view model class and injectors by screen class; the activity and
        // the folder sheet each get a new controller built with the application.
        MaterialGraphForTests.install(
            repository,
            viewModelFactories = mapOf(
                MaterialManageDetailViewModel::class.java to MaterialManageDetailMavericksFactory.create(provider).get() as ViewModelFactory<*, *>,
                SelectImportFolderViewModel::class.java to SelectImportFolderMavericksFactory.create(SelectImportFolderViewModelProvider.create { repository }).get() as ViewModelFactory<*, *>
            ),
            injectors = mapOf(MaterialManageDetailActivity::class.java to { screen: Any ->
                MaterialManageDetailActivityInjector.injectController(screen as MaterialManageDetailActivity, MaterialManageDetailController(app))
            }, SelectImportFolderDialogFragment::class.java to { sheet: Any ->
                SelectImportFolderDialogFragmentInjector.injectController(sheet as SelectImportFolderDialogFragment, SelectImportFolderController(app))
            }),
        )

        // The folder is passed under the "mavericks:arg" extra, the key from which Mavericks reads
        // a screen's argument.
        val intent = Intent(app, MaterialManageDetailActivity::class.java)
            .putExtra("mavericks:arg", MaterialManageDetailArgument(folder))
        // setup takes the activity through create, start and resume, so its views exist when it
        // returns.
        return Robolectric.buildActivity(MaterialManageDetailActivity::class.java, intent).setup().get()
    }

    /** Multi-select on, then the first listed material ticked. */
    private fun selectTheFirst(activity: MaterialManageDetailActivity, list: RecyclerView) {
        // Turns multi-select on; the select header becoming visible below shows the mode was
        // entered.
        activity.findViewById<android.view.View>(R.id.ivMultiSelect).tapAtItsCentre()
        // Entering multi-select clears the selection in the background; let that land before selecting.
        waitFor { activity.findViewById<android.view.View>(R.id.clHeaderSelect).visibility == android.view.View.VISIBLE }
        // The real-time sleep gives the background clear time to finish before idle runs what it
        // posted back, so that work cannot undo the tick below.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // An unspecified measure followed by a full-size layout, so child 0 exists to be clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Child 0 is the first row; clicking it in multi-select ticks it.
        list.getChildAt(0).performClick()
        // The same pause and idle let the selection reach the state that the Delete and Move
        // buttons read.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSelectedMaterialIsDeletedFromTheFolder() {
        // The material manager works on the app's material database, so the repository does too.
        val db = MaterialDatabase.getDatabase(app)
        // Two materials in f1, a and b; selecting the first one deletes a.
        val activity = openTheFolder(db, listOf(
            Material(categoryId = "f1", uniqueId = "a", name = "a", width = 100, height = 100, localStatus = 1),
            Material(categoryId = "f1", uniqueId = "b", name = "b", width = 100, height = 50, localStatus = 1),
        ))
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        // Two rows, one per stored material.
        waitFor { list.adapter?.itemCount == 2 }

        selectTheFirst(activity, list)
        // Delete is only enabled once a material is selected.
        waitFor { activity.findViewById<android.view.View>(R.id.llDelete).isEnabled }

        activity.findViewById<android.view.View>(R.id.llDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric keeps a record of the last dialog shown, and the confirmation is taken from
        // it.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("the delete confirmation shows", confirm.isShowing)
        // (worded to fit the selected materials, as the folder, filter and template deletes that ask it too)
        assertEquals("Are you sure you want to delete?", confirm.findViewById<android.widget.TextView>(R.id.alertTitle)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the positive button is pressed, the dialog must no longer be showing.
        assertTrue("the confirmation closes", !confirm.isShowing)

        // The row for a goes; only b remains, in the list and in the database.
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(listOf("b"), runBlocking { db.materialDao().getMaterialsByCategory("f1") }.map { it.uniqueId })
        // The folder's stored count drops from 2 to 1 along with the row.
        assertEquals(1, runBlocking { db.categoryChildrenDao().getCount("f1") })

        // multi-select's close leaves it, the folder's information opens its sheet, and back closes the folder
        selectTheFirst(activity, list)
        // Leaving multi-select brings the folder's detail header back.
        activity.findViewById<android.view.View>(R.id.ivExitSelect).tapAtItsCentre()
        waitFor { activity.findViewById<android.view.View>(R.id.clHeaderDetail).isShown }
        activity.findViewById<android.view.View>(R.id.ivInfo).tapAtItsCentre()
        // The information sheet is found by its fragment tag.
        waitFor { activity.supportFragmentManager.findFragmentByTag("CreateFolderFragment") != null }
        activity.findViewById<android.view.View>(R.id.ivBack).tapAtItsCentre()
        // Back finishes the activity.
        assertTrue("back closes the folder", activity.isFinishing)
    }

    /**
     * The folder's Import: a photo from the files app is stored in the folder of 2 and listed there (3); a Move of one
     * to another folder, then a Delete of one, leave the folder's stored count at 2, then 1.
     */
    @Test
    fun aPhotoImportedIntoTheFolderIsStoredAndListed() {
        val db = MaterialDatabase.getDatabase(app)
        // Folder f1 starts with a and b, so its count is 2.
        val activity = openTheFolder(db, listOf("a", "b").map { Material(categoryId = "f1", uniqueId = it, name = it, width = 100, height = 100, localStatus = 1) })
        // A second folder, Beach (f2), for the move later in this test.
        runBlocking { db.categoryChildrenDao().insert(MaterialCategoryChildren(uniqueId = "f2", name = "Beach", type = "local_import")) }
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        activity.findViewById<android.view.View>(R.id.tvImport).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Picks the files app row in the import choice dialog, which starts an activity for a
        // result.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.llFileApp).performClick()
        var request: ShadowActivity.IntentForResult? = null
        // nextStartedActivityForResult takes the request off Robolectric's queue, so the first
        // non-null one is kept in request rather than read again.
        waitFor { request = request ?: shadowOf(activity).nextStartedActivityForResult; request != null }
        // A real 40 by 30 PNG in the app's files directory, returned as the picked file's Uri.
        val photo = File(app.filesDir, "trip.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Delivers the result to the activity as if the files app had returned the photo.
        shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // After the import, f1 stores 3 rows: a, b and the photo.
        waitFor { runBlocking { db.materialDao().getMaterialsByCategory("f1") }.size == 3 }
        // The folder's count follows: 2 + 1 = 3.
        assertEquals(3, runBlocking { db.categoryChildrenDao().getCount("f1") })
        // Also waits until the first adapter model is a material cell, since selectTheFirst clicks
        // child 0.
        waitFor { list.adapter?.itemCount == 3 && (list.adapter as EpoxyControllerAdapter).getModelAtPosition(0) is AggregationMaterialEpoxyModel }

        // Move: the first one to "Beach", the folder sheet's row under its New folder row
        selectTheFirst(activity, list)
        // Move is only enabled once a material is selected.
        waitFor { activity.findViewById<android.view.View>(R.id.llMoveTo).isEnabled }
        activity.findViewById<android.view.View>(R.id.llMoveTo).performClick()
        var beach: android.view.View? = null
        // Polls until the sheet is added and its row 1 (Beach, under the New folder row) is laid
        // out; the assignment inside the condition keeps the view it found.
        waitFor { beach = activity.supportFragmentManager.fragments.filterIsInstance<SelectImportFolderDialogFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rvList)?.getChildAt(1); beach != null }
        beach!!.performClick()
        // Moving one material out leaves 2 rows in f1, and the count goes from 3 to 2.
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals(2, runBlocking { db.categoryChildrenDao().getCount("f1") })

        // Then deleting one takes the count from 2 to 1.
        selectTheFirst(activity, list)
        waitFor { activity.findViewById<android.view.View>(R.id.llDelete).isEnabled }
        activity.findViewById<android.view.View>(R.id.llDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(1, runBlocking { db.categoryChildrenDao().getCount("f1") })
    }

    /** One pick in the folder sheet reaches its host once, though the sheet renders again before it closes. */
    @Test
    fun aFolderPickedInTheSheetIsHandedOnOnce() {
        val db = MaterialDatabase.getDatabase(app)
        // One material in f1; Beach (f2) is added as the folder to pick.
        val activity = openTheFolder(db, listOf(Material(categoryId = "f1", uniqueId = "a", name = "a", width = 100, height = 100, localStatus = 1)))
        runBlocking { db.categoryChildrenDao().insert(MaterialCategoryChildren(uniqueId = "f2", name = "Beach", type = "local_import")) }
        val picks = mutableListOf<String>()
        // The sheet is created directly, with a callback that records each folder handed to it and
        // with a list holding f1.
        val sheet = SelectImportFolderDialogFragment.createForMove(object : SelectImportFolderDialogFragment.SelectCallback {
            override fun onFolderSelected(folder: MaterialCategoryChildren, materials: List<Material>) {
                picks.add(folder.uniqueId)
            }
        }, listOf("f1"))
        sheet.show(activity.supportFragmentManager, "SelectImportFolderDialogFragment")
        var beach: android.view.View? = null
        // Row 1 of the sheet's list is Beach, as in the move in the previous test.
        waitFor { beach = sheet.view?.findViewById<RecyclerView>(R.id.rvList)?.getChildAt(1); beach != null }
        beach!!.performClick()
        // Waits for the first hand-off.
        waitFor { picks.isNotEmpty() }

        // A folder added while the sheet is still open renders it again: Beach is not handed on a second time.
        runBlocking { db.categoryChildrenDao().insert(MaterialCategoryChildren(uniqueId = "f3", name = "Park", type = "local_import")) }
        // The sheet's folder list growing to 2 shows that it took in Park and rendered again while
        // still open.
        waitFor { sheet.controller.materialCategoryChildrens.size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        // One pick gives one hand-off: Beach is recorded once and Park not at all.
        assertEquals(listOf("f2"), picks)
    }
}
