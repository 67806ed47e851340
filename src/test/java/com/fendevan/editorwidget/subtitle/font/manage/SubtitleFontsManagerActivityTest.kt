/*
 * Drives the font manager activity with Mavericks initialised and a fake FontDownloadService
 * registered in DRouter before each test and removed after it. A shared helper opens the manager
 * with the third-party import extra, waits for the "my fonts" page, then answers its file picker
 * with a registered content URI so that one font gets imported. Each test starts from that state
 * and checks a different path: the tapped font returned as the activity result, the manage page's
 * ticks, select-all and delete, and the search page. Imports and list updates finish
 * asynchronously, so every check polls the main looper through idleUntil.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import app.subtitle.model.SubtitleFontEditModel
import app.subtitle.model.SubtitleFontModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.didi.drouter.api.DRouter
import com.didi.drouter.store.IRegister
import com.didi.drouter.store.ServiceKey
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.editorwidget.subtitle.font.edit.FontsEditFragment
import com.fendevan.editorwidget.subtitle.font.search.FontsSearchFragment
import com.fendevan.flow.readsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontDownloadService
import com.fendevan.videogenerator.font.FontLanguage
import com.fendevan.videogenerator.font.FontsResult
import com.fendevan.vlog.base.models.ApiResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The font manager (which another app's "open with" also enters): a font file picked on
 * the "my fonts" tab is imported and listed there, and tapping it hands the font back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SubtitleFontsManagerActivityTest {

    /**
     * Handle returned by DRouter.register, kept so that the registration made in start() is undone
     * after each test; it stays null if start() never ran.
     */
    private var registration: IRegister? = null

    /** The font service as a server with one language answers it. */
    private class LanguageService : FontDownloadService {
        override fun getCurrentLanguage() = "en"
        override fun getLastRefreshTime() = 0L
        override fun isLoaded() = true
        override fun setLanguage(language: String) {}
        override suspend fun getFont(uniqueId: String) = ApiResponse<Font?>()
        override suspend fun getFontByPostscriptName(postscriptName: String) = ApiResponse<FontsResult?>()
        /**
         * Only the language list carries data: code 1 and a single English entry. The other
         * suspend calls return an ApiResponse left at its defaults.
         */
        override suspend fun getFontLanguageList() =
            ApiResponse<List<FontLanguage>>().apply { code = 1; data = listOf(FontLanguage(listOf("en"), "English")) }
        override suspend fun fetchFontsByVersion(version: Int) = ApiResponse<FontsResult?>()
        /**
         * Never invokes onProgress, onError or onSuccess, so no download reports anything through
         * these callbacks.
         */
        override fun downloadFont(font: Font, onProgress: (String, Int, Long) -> Unit,
            onError: (String, Throwable) -> Unit, onSuccess: (String, String) -> Unit) = ""
        override fun clearCache() {}
    }

    /** As app.common.CommonApplication starts Mavericks (TestApplication does not). */
    @Before
    fun start() {
        // The store context override is EmptyCoroutineContext, so Mavericks adds no extra context
        // elements to its state stores' coroutines.
        Mavericks.initialize(false, MavericksViewModelConfigFactory(false, storeContextOverride = EmptyCoroutineContext))
        // Priority 1 ranks this registration above implementations registered for the same key at
        // DRouter's default priority, so the manager is handed LanguageService.
        registration = DRouter.register(ServiceKey.build(FontDownloadService::class.java).setPriority(1), LanguageService())
    }

    @After
    fun unregister() {
        registration?.unregister()
    }

    /**
     * Each of up to 600 rounds idles the main looper first and then checks, so a condition met by
     * posted work is seen without sleeping; 50 ms sleeps between rounds give other threads about
     * 30 s before the wait fails with the named reason. The return leaves idleUntil itself from
     * inside the inline repeat.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Lays the tree out at a fixed 1080x1920 with EXACTLY specs; the waits call it before each
     * look so that RecyclerView, which creates and binds its rows during layout, has children to
     * inspect.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Opens the manager as another app's import does, on "my fonts", and hands it a picked font to import. */
    private fun importAFontIntoMyFonts(): Pair<SubtitleFontsManagerActivity, FontsFragment> {
        val app = RuntimeEnvironment.getApplication()
        // The picked document: a TrueType file of the app's own assets, served by a document provider.
        val picked = Uri.parse("content://com.android.externalstorage.documents/document/Download%2Ffolder_iconfont.ttf")
        // The content resolver now answers the picked URI with a stream over the asset, so the
        // import reads a real TrueType file; the stream can be read only once.
        shadowOf(app.contentResolver).registerInputStream(picked, app.assets.open("folder_iconfont.ttf"))

        // This extra is what makes the manager open on "my fonts" and, as the first test shows,
        // return the tapped font as a result instead of staying open.
        val intent = Intent(app, SubtitleFontsManagerActivity::class.java).putExtra("IS_FROM_THIRD_IMPORT", true)
        val controller = Robolectric.buildActivity(SubtitleFontsManagerActivity::class.java, intent).setup()
        val activity = controller.get()
        val decor = activity.window.decorView
        // Opened from another app's import, the manager starts on its third tab, "my fonts".
        lateinit var myFonts: FontsFragment
        // The page sits three fragment levels deep: FontsManagerFragment, its child
        // FontsManageFragment, and under that the FontsFragment of type 2. The wait ends only once
        // that page has a view, because openFilePicker and the callers' requireView need it;
        // myFonts is assigned inside the lambda so the lateinit holds the page afterwards.
        idleUntil("the my fonts page") {
            layOut(decor)
            val manager = activity.supportFragmentManager.fragments.filterIsInstance<FontsManagerFragment>().firstOrNull()
            val tabs = manager?.childFragmentManager?.fragments?.filterIsInstance<FontsManageFragment>()?.firstOrNull()
            val page = tabs?.childFragmentManager?.fragments?.filterIsInstance<FontsFragment>()?.firstOrNull { it.type == 2 }
            if (page != null) myFonts = page
            page?.view != null
        }

        // The picker must go out as an ACTION_GET_CONTENT request; receiveResult then answers that
        // same request with RESULT_OK and the picked URI as data, which starts the import. The
        // helper returns before the import finishes, so callers wait for its effects.
        myFonts.openFilePicker()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        return activity to myFonts
    }

    @Test
    fun importsAPickedFontIntoMyFontsAndReturnsTheTappedFont() {
        val (activity, myFonts) = importAFontIntoMyFonts()
        val app = RuntimeEnvironment.getApplication()
        // The completion toast is formatted with a count of 1, the single picked file.
        idleUntil("the import toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.editor_import_fonts_complete, 1) }
        val decor = activity.window.decorView
        val list = myFonts.requireView().findViewById<RecyclerView>(R.id.rvList)
        lateinit var row: TextView
        idleUntil("the imported font in the list") {
            layOut(decor)
            // Rows whose name text is still empty are skipped, and the first named row is kept for
            // the tap.
            val names = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvFonts) }
                .filter { it.text.isNotEmpty() }
            names.firstOrNull()?.let { row = it }
            names.isNotEmpty()
        }
        val shownName = row.text.toString()

        // The tap finishes the activity with RESULT_OK and a SubtitleFontsItem parcelled under
        // FONT_SELECTED_FONT_ITEM; its display name must match the row, it must be marked as a
        // local import, and its file path must exist on disk.
        row.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val chosen = shadowOf(activity).resultIntent.getParcelableExtra<SubtitleFontsItem>("FONT_SELECTED_FONT_ITEM")
        assertNotNull(chosen)
        assertEquals(shownName, chosen!!.displayName)
        assertTrue(chosen.isImportLocal())
        assertTrue(File(chosen.filePath).exists())
    }

    /** My fonts -> manage: the boxes start off; Select all ticks them all and a second tap none; a tick selects the font, which enables Delete (the actions' words read), and a tap on its icon removes it; the back icon returns to the manage tab. */
    @Test
    fun aTickedBoxInMyFontsManageListSelectsTheFontForDelete() {
        val (activity, myFonts) = importAFontIntoMyFonts()
        val decor = activity.window.decorView
        // The manage entry counts as ready once it is fully opaque; tapping it earlier may not
        // open the edit page.
        idleUntil("the manage entry") { layOut(decor); myFonts.view?.findViewById<View>(R.id.flEdit)?.alpha == 1f }
        myFonts.requireView().findViewById<View>(R.id.flEdit).performClick()
        // A function rather than a value, so each poll re-reads the child fragment manager and
        // sees the FontsEditFragment once it has been added.
        fun editPage() = activity.supportFragmentManager.fragments.filterIsInstance<FontsManagerFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<FontsEditFragment>().firstOrNull()
        var row: View? = null
        idleUntil("the manage list") {
            layOut(decor)
            val list = editPage()?.view?.findViewById<RecyclerView>(R.id.rvList)
            // A row qualifies only when its checkbox is shown, which needs the layout above to
            // have run.
            row = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.cbSelect)?.isShown == true }
            row != null
        }
        val page = editPage()!!.requireView()
        val box = row!!.findViewById<CheckBox>(R.id.cbSelect)
        // The font is read from the row's Epoxy model so its file can be checked for removal after
        // the delete.
        val font = ((page.findViewById<RecyclerView>(R.id.rvList).getChildViewHolder(row!!) as EpoxyViewHolder).model as SubtitleFontEditModel).fontItem!!
        val delete = page.findViewById<View>(R.id.clDelete)
        assertFalse(box.isChecked)
        assertFalse(delete.isEnabled)
        val selectAll = page.findViewById<TextView>(R.id.tvSelectAll)
        selectAll.tapAtItsCentre()
        // Select all must tick the box, enable Delete and switch its own label to the deselect-all
        // string; the second tap below must undo both ticks and Delete.
        idleUntil("every font selected") { layOut(decor); box.isChecked && delete.isEnabled && selectAll.text == activity.getString(R.string.editor_deselect_all) }
        selectAll.tapAtItsCentre()
        idleUntil("no font selected") { layOut(decor); !box.isChecked && !delete.isEnabled }

        box.performClick()
        idleUntil("Delete enabled") { delete.isEnabled }
        // the actions' words read on the page
        listOf(R.id.tvDelete, R.id.tvFavorite, R.id.tvHide, R.id.tvShare).forEach { assertTrue(page.findViewById<TextView>(it).readsOnItsPage()) }
        page.findViewById<View>(R.id.ivDelete).tapAtItsCentre()
        // Delete first asks in a dialog; its OK button confirms, and success is judged by the font
        // file disappearing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBtnOk).performClick()
        idleUntil("the font deleted") { !File(font.filePath).exists() }
        page.findViewById<View>(R.id.ivBack).tapAtItsCentre()
        // Back hides the edit page rather than removing it, so editPage() still finds the fragment
        // and isHidden is what changes.
        idleUntil("the manage tab") { editPage()!!.isHidden }
    }

    /** My fonts' search field -> the search page: "deja" finds the imported font (the picked file is DejaVu Sans), not only the built-in DejaVu Sans Mono. */
    @Test
    fun theSearchFindsAnImportedFont() {
        val (activity, myFonts) = importAFontIntoMyFonts()
        // True when any bound row's model is a SubtitleFontModel for a locally imported font; the
        // safe cast skips rows of other model types.
        fun shows(list: RecyclerView) = (0 until list.childCount).any {
            ((list.getChildViewHolder(list.getChildAt(it)) as EpoxyViewHolder).model as? SubtitleFontModel)?.fontItem?.isImportLocal() == true
        }
        // (an earlier case in this JVM may have imported it already)
        idleUntil("the font in My fonts") { layOut(activity.window.decorView); shows(myFonts.requireView().findViewById(R.id.rvList)) }
        // A tap on the field opens a separate FontsSearchFragment, whose own etSearch field takes
        // the query.
        myFonts.requireView().findViewById<View>(R.id.etSearch).performClick()
        var search: View? = null
        idleUntil("the search page") {
            search = activity.supportFragmentManager.fragments.filterIsInstance<FontsManagerFragment>().first()
                .childFragmentManager.fragments.filterIsInstance<FontsSearchFragment>().firstOrNull()?.view
            search != null
        }
        val field = search!!.findViewById<EditText>(R.id.etSearch)
        field.setText("deja")
        // Sends the search action as the keyboard's search key would, which is what starts the
        // search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil("the imported font among the results") { layOut(activity.window.decorView); shows(search!!.findViewById(R.id.rvList)) }
    }
}
