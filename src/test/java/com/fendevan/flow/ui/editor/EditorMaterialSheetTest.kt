package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.font.FontHelper
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.account.di.ApplicationComponentProvider
import app.common.CommonApplication
import app.di3.ComponentFactory
import app.materials.di.MaterialInjector
import butterknife.internal.DebouncingOnClickListener
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.account.ui.login.LoginActivity
import com.fendevan.core.extensions.getMediaPath
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.readsOnItsPage
import com.fendevan.flow.showsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.mine.PersonalCenterFragment
import com.fendevan.flow.ui.size.DesignSizeActivity
import com.fendevan.flowmaterial.ui.aggregation.BaseMaterialAggregationFragment
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationState
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationViewModel
import com.fendevan.flowmaterial.ui.chain.MaterialChainActivity
import com.fendevan.flowmaterial.ui.detail.MaterialLicenseActivity
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListFragment
import com.fendevan.flowmaterial.ui.home.MaterialBottomSheetDialogFragment
import com.fendevan.flowmaterial.ui.home.MaterialHomeFragment
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleActivity
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputFragment
import com.fendevan.flowmaterial.ui.search.result.normal.SearchResultFragment
import com.fendevan.flowmaterial.ui.search.widget.SearchHeaderLayout
import elements.ElementsFragment
import injection.CommonInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import router.Router
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The material catalogue from App's start on the API stand-in's example (`api-example/`):
 * a listed size opens the editor on its new draft, whose root menu's Shapes, Frames and Background open the material
 * sheet on the server's categories; a long-pressed material's detail opens its licence and marks it a favourite, a
 * tapped one comes in in its own shape; Me's material chain lists the favourite.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class EditorMaterialSheetTest {

    // the tests run in app/
    private val device = AppForTests(folder = File("../api-example").absoluteFile)

    @After
    fun tearDown() = device.stop()

    private fun idleUntil(what: () -> String = { "" }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        var met = done()
        while (!met && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            met = done()
        }
        assertTrue(what(), met)
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } }.orEmpty())

    private fun View.shows(label: String) = all().any { it is TextView && it.text.toString() == label }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun <T : Activity> App.open(screen: Class<T>): T {
        var started: Intent? = null
        idleUntil({ screen.name }) { started = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }; started != null }
        return Robolectric.buildActivity(screen, started).setup().get()
    }

    /** The projects page's create button's size screen: "Instagram Story" opens the editor on its new draft. */
    private fun editor(app: App): FlowEditorActivity {
        Router.build("/flow/design_size").start(app)
        val list = app.open(DesignSizeActivity::class.java).findViewById<View>(R.id.rvSize)
        idleUntil { list.shows("Instagram Story") }
        generateSequence(list.all().first { it is TextView && it.text.toString() == "Instagram Story" }) { it.parent as? View }.first { it.isClickable }.performClick()
        val editor = app.open(FlowEditorActivity::class.java)
        idleUntil { editor.draftPageViewDelegate.getCurrentFragment()?.getFlowEditorPanel() != null }
        return editor
    }

    private fun FlowEditorActivity.draft() =
        withState(FlowEditorActivity::class.java.getDeclaredMethod("getViewModel").let { it.isAccessible = true; it.invoke(this) as FlowEditorViewModel }) { it.draft!! }

    /** The root menu's item of the label, tapped; then the first material of the sheet's category of that title, once shown. */
    private fun openSheet(editor: FlowEditorActivity, label: String, category: String): View {
        val menu = editor.findViewById<RecyclerView>(R.id.hsvRootMenu)
        var item: View? = null
        idleUntil({ label }) {
            item = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { it.shows(label) }
            if (item == null) menu.scrollBy(100, 0)
            item != null
        }
        // the sheet ignores a show within 500 ms of the last
        Thread.sleep(600)
        item!!.performClick()
        var material: View? = null
        var decor: View? = null
        var row: View? = null
        idleUntil({ "$category in ${decor?.all()?.filter { it is TextView && it.isShown }?.map { (it as TextView).text }}" }) {
            decor = editor.supportFragmentManager.findFragmentByTag("MaterialBottomSheetDialogFragment")?.let { it as MaterialBottomSheetDialogFragment }?.dialog?.takeIf { it.isShowing }?.window?.decorView
            val title = decor?.all()?.firstOrNull { it is TextView && it.text.toString() == category && it.isShown && it.getGlobalVisibleRect(Rect()) }
            // the category's title row, and after it its carousel of materials
            row = title?.let { generateSequence(it) { v -> v.parent as? View }.firstOrNull { v -> v.parent is RecyclerView } }
            val list = row?.parent as RecyclerView?
            material = (list?.getChildAt(list.indexOfChild(row) + 1) as? RecyclerView)?.getChildAt(0)
            // the sheet's lists scrolled on until the category's title, then its carousel, is laid out
            if (title == null) decor?.all()?.filterIsInstance<RecyclerView>()?.filter { it.isShown && it.layoutManager?.canScrollVertically() == true }?.forEach { it.scrollBy(0, 200) }
            else if (material == null) row?.let { list?.scrollBy(0, it.top) }
            material?.hasOnClickListeners() == true
        }
        // the sheet's tab names and the category's title and count read on it
        (decor!!.all().filter { it.id == R.id.ivTabName && it.isShown } + row!!.all()).filterIsInstance<TextView>().forEach { assertTrue("${it.text}", it.readsOnItsPage()) }
        return material!!
    }

    /** The sheet's favourites page, shown, lists the Square. */
    private fun listsTheSquare(screen: FragmentActivity) =
        screen.supportFragmentManager.findFragmentByTag("MaterialBottomSheetDialogFragment")?.let { fragments(it.childFragmentManager) }.orEmpty()
            .filterIsInstance<MaterialFavoriteListFragment>().firstOrNull { it.view?.isShown == true }?.controller?.materials?.map { it.name } == listOf("Square")

    /** The shown sheet's Favorites tab, tapped; then the sheet closed by its top bar. */
    private fun favourites(editor: FlowEditorActivity) {
        val sheet = editor.supportFragmentManager.findFragmentByTag("MaterialBottomSheetDialogFragment") as MaterialBottomSheetDialogFragment
        generateSequence(sheet.dialog!!.window!!.decorView.all().first { it is TextView && it.text.toString() == "Favorites" }) { it.parent as? View }.first { it.isClickable }.performClick()
        idleUntil({ "favourites" }) { listsTheSquare(editor) }
        sheet.requireView().findViewById<View>(R.id.viewDragTop).performClick()
        idleUntil { sheet.isHidden }
    }

    /** The states of each Elements page that the sheet makes from now on, in order, from the page's view on. */
    private fun elementsPages(editor: FlowEditorActivity): List<MutableList<MaterialAggregationState>> {
        val pages = CopyOnWriteArrayList<MutableList<MaterialAggregationState>>()
        editor.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f !is ElementsFragment) return
                val viewModel = BaseMaterialAggregationFragment::class.java.getDeclaredMethod("getViewModel").let { it.isAccessible = true; it.invoke(f) as MaterialAggregationViewModel }
                val states = CopyOnWriteArrayList<MaterialAggregationState>().also { pages += it }
                viewModel.viewModelScope.launch(Dispatchers.Unconfined) { viewModel.stateFlow.collect { states += it } }
            }
        }, true)
        return pages
    }

    @Test
    fun framesAndShapesShownAgainKeepTheirCellsFromTheCachedAnswerThroughTheServers() {
        listOf(ComponentFactory, ApplicationComponentProvider).forEach {
            CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(it, true)
        }
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        val editor = editor(device.start())
        val pages = elementsPages(editor)
        // a type shown again is answered from the cache, then from the server: once its page has been shown (its
        // request done), no state of it until the server's page is in (the load's end) is an empty page
        listOf("Shapes" to "Basic shapes", "Frames" to "Round frames", "Shapes" to "Basic shapes", "Frames" to "Round frames").forEach { (label, category) ->
            openSheet(editor, label, category)
            val states = pages.last { it[0].type == if (label == "Shapes") "Sticker" else "Mask" }
            idleUntil({ label }) { synchronized(states) { states.any { !it.hasNextPage } } }
            synchronized(states) { assertTrue("$label: ${states.map { it.materialsRequest to it.materialCategoryChildren.size }}", states.dropWhile { it.materialsRequest !is Success }.none { it.materialCategoryChildren.isEmpty() }) }
            // the sheet closed by its top bar
            val sheet = editor.supportFragmentManager.findFragmentByTag("MaterialBottomSheetDialogFragment") as MaterialBottomSheetDialogFragment
            sheet.requireView().findViewById<View>(R.id.viewDragTop).performClick()
            idleUntil { sheet.isHidden }
        }
    }

    @Test
    fun shapesFramesAndBackgroundBringInTheServersMaterialsWhoseDetailShowsItsLicenceAndMakesAFavourite() {
        listOf(ComponentFactory, ApplicationComponentProvider).forEach {
            CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(it, true)
        }
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        val app = device.start()
        val editor = editor(app)

        // Shapes: the long-pressed Square's detail, from the server; its licence badge opens its licence, its Favorite marks it
        val square = openSheet(editor, "Shapes", "Basic shapes")
        square.performLongClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvName)?.text?.toString() == "Square" }
        val detail = ShadowDialog.getLatestDialog()
        detail.findViewById<View>(R.id.ivPaymentType).performClick()
        val licencePage = app.open(MaterialLicenseActivity::class.java)
        val licence = licencePage.findViewById<TextView>(R.id.tvLicenseDescription)
        idleUntil { licence.text.contains("Square is free to use") }
        licencePage.findViewById<View>(R.id.ivBack).tapAtItsCentre()
        assertTrue("back closes the licence", licencePage.isFinishing)
        detail.findViewById<View>(R.id.llFavorite).performClick()
        // the tapped Square comes in, then a frame and the background picture
        square.performClick()
        idleUntil { editor.draft().stickerItems.orEmpty().size == 1 }
        // in its own shape: a square crop and a square box on the 1080 x 1920 page; the frame's placeholder a square crop
        val shape = editor.draft().stickerItems!![0].stickerDalnoRel
        assertEquals(shape.cropWidth, shape.cropHeight, 0.01f)
        assertEquals(shape.componentNormalizedWidth * 1080, shape.componentNormalizedHeight * 1920, 1f)
        openSheet(editor, "Frames", "Round frames").performClick()
        idleUntil { editor.draft().stickerItems.orEmpty().size == 2 }
        editor.draft().stickerItems!![1].stickerDalnoRel.let { assertEquals(it.cropWidth, it.cropHeight, 0.01f) }
        openSheet(editor, "Background", "Plain").performClick()
        idleUntil { editor.draft().getVideoSliceAt(0)?.getMediaPath().orEmpty().endsWith(".jpg") }
        assertTrue(device.asked.containsAll(listOf("/materials/square.png", "/materials/round-frame.svg", "/materials/sky.jpg")))

        // the sheet's Favorites tab lists the Square; shown on Background after it, the sheet opens on what Frames then
        // Shapes ask for (Shapes' page alone, no Frames tab), and its Favorites tab lists the Square again
        openSheet(editor, "Frames", "Round frames")
        favourites(editor)
        openSheet(editor, "Background", "Plain").performClick()
        idleUntil { editor.supportFragmentManager.findFragmentByTag("MaterialBottomSheetDialogFragment")!!.isHidden }
        openSheet(editor, "Frames", "Round frames")
        favourites(editor)
        assertTrue(openSheet(editor, "Shapes", "Basic shapes").rootView.all().none { it is TextView && it.text.toString() == "Frames" && it.isShown })

        // Me's material chain: its favourites link opens the sheet on the favourites, which list the Square
        val hub = device.hub().get()
        hub.findViewById<View>(R.id.me_container).performClick()
        var me: PersonalCenterFragment? = null
        idleUntil { me = hub.supportFragmentManager.fragments.filterIsInstance<PersonalCenterFragment>().firstOrNull(); me?.view != null }
        me!!.requireView().findViewById<View>(R.id.sizeText).performClick()
        val chain = app.open(MaterialChainActivity::class.java)
        chain.findViewById<View>(R.id.test12).performClick()
        idleUntil({ "favourites" }) { listsTheSquare(chain) }
    }

    /**
     * The Shapes sheet's search field, tapped, opens the search page over the sheet's home; a word sent from it
     * brings the home back, its page listing what the server finds (the Square for "square", nothing for "zzzz"); the
     * back key on the search page returns to the home.
     */
    @Test
    fun theSheetsSearchPageFindsTheServersMaterialsByNameAndBackReturnsToTheHome() {
        listOf(ComponentFactory, ApplicationComponentProvider).forEach {
            CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(it, true)
        }
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        val editor = editor(device.start())
        openSheet(editor, "Shapes", "Basic shapes")
        val sheet = editor.supportFragmentManager.findFragmentByTag("MaterialBottomSheetDialogFragment") as MaterialBottomSheetDialogFragment
        val home = fragments(sheet.childFragmentManager).filterIsInstance<MaterialHomeFragment>().single()
        fun searchPage() = fragments(sheet.childFragmentManager).filterIsInstance<MaterialSearchInputFragment>().firstOrNull { it.view?.isShown == true }
        fun openSearch(): MaterialSearchInputFragment {
            val field = home.requireView().all().filterIsInstance<SearchHeaderLayout>().single { it.isShown && it.getGlobalVisibleRect(Rect()) }
            assertTrue("the field's lens shows", field.findViewById<ImageView>(R.id.ivSearch).showsOnItsPage())
            field.tapAtItsCentre()
            idleUntil({ "the search page" }) { searchPage() != null && !home.requireView().isShown }
            return searchPage()!!
        }
        fun results() = fragments(home.childFragmentManager).filterIsInstance<SearchResultFragment>().firstOrNull { it.view?.isShown == true }
        listOf("square" to listOf("Square"), "zzzz" to emptyList()).forEach { (word, found) ->
            val field = openSearch().requireView().findViewById<EditText>(R.id.etSearch)
            field.setText(word)
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            idleUntil({ "$word: ${results()?.controller?.materials?.map { it.name }}" }) {
                searchPage() == null && home.requireView().isShown && results()?.controller?.materials?.map { it.name } == found
            }
        }
        val empty = editor.getString(com.fendevan.flowmaterial.R.string.material_search_result_empty_no_filters)
        idleUntil({ "the empty result" }) { results()!!.requireView().all().any { it is TextView && it.text.toString() == empty && it.isShown } }
        openSearch()
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { sheet.dialog!!.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        idleUntil({ "back to the home" }) { searchPage() == null && home.requireView().isShown && sheet.dialog!!.isShowing }
    }

    /**
     * The brand kit in the editor: signed in on Me as the example's user, the material sheet's Text tab shows the brand kit's
     * row for the user's style, "Ann's brand": its words read on the sheet, each on one line, it shows no control that
     * nothing in it listens to (the pencil and bin of another row's binding), its style line and Edit are at least
     * 24 dp, and Edit opens the style on the brand style screen.
     */
    @Test
    fun signedInTheTextTabShowsTheBrandKitsRowWhoseEditOpensTheStyle() {
        listOf(ComponentFactory, ApplicationComponentProvider, MaterialInjector).forEach {
            CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(it, true)
        }
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        val app = device.start()
        val accounts = CommonApplication.getAppComponent(app).getAccountManager()
        try {
            val hub = device.hub().get()
            hub.findViewById<View>(R.id.me_container).performClick()
            var me: PersonalCenterFragment? = null
            idleUntil { me = hub.supportFragmentManager.fragments.filterIsInstance<PersonalCenterFragment>().firstOrNull(); me?.view != null }
            me!!.requireView().findViewById<View>(R.id.actionLayout).performClick()
            val login = app.open(LoginActivity::class.java)
            login.findViewById<EditText>(R.id.etUsername).setText("someone@example.com")
            login.findViewById<EditText>(R.id.etPassword).setText("secret1")
            login.findViewById<CheckBox>(R.id.cbPolicy).isChecked = true
            login.findViewById<View>(R.id.tvBtnLogin).performClick()
            idleUntil({ "signed in" }) { accounts.isLoggedIn && login.isFinishing }

            val first = editor(app)
            openSheet(first, "Shapes", "Basic shapes")
            // the sheet's start asks the server for the user's styles and stores them, as the brand kit's list does
            idleUntil({ "the user's style stored" }) { runBlocking { LanreZoDatabase.getDatabase(app).styleDao().findByLocalUniqueId("brand-1") } != null }
            // the sheet's Text page reads the style once, as the sheet opens beside that request: the next editor's shows it
            first.finish()
            val editor = editor(app)
            openSheet(editor, "Shapes", "Basic shapes")
            val decor = (editor.supportFragmentManager.findFragmentByTag("MaterialBottomSheetDialogFragment") as MaterialBottomSheetDialogFragment).dialog!!.window!!.decorView
            generateSequence(decor.all().first { it.id == R.id.ivTabName && (it as TextView).text.toString() == "Text" }) { it.parent as? View }.first { it.isClickable }.tapAtItsCentre()
            var name: TextView? = null
            idleUntil({ "the brand row in ${decor.all().filter { it is TextView && it.isShown }.map { (it as TextView).text }}; asked ${device.asked.filter { "lanrezo" in it }}" }) {
                name = decor.all().firstOrNull { it.id == R.id.tvName && it.isShown } as TextView?
                name?.text?.toString() == "Ann's brand"
            }
            val row = name!!.parent.parent as View
            listOf(R.id.tvName, R.id.tvHead, R.id.tvSubHead, R.id.tvBody, R.id.tvEdit).map { row.findViewById<TextView>(it) }.forEach { assertTrue("${it.text}", it.readsOnItsPage() && it.lineCount == 1) }
            listOf(R.id.editView, R.id.removeView).forEach { assertFalse(row.findViewById<View>(it).isShown) }
            listOf(R.id.clOption, R.id.tvEdit, R.id.tvHead, R.id.tvSubHead, R.id.tvBody).forEach { assertTrue(row.findViewById<View>(it).height >= 24 * editor.resources.displayMetrics.density) }
            // each "Add a ..." row shows its own font of the style: the heading the title's, the subheading the subtitle's
            assertEquals(FontHelper.getCachedTypeface("DejaVuSansMono"), row.findViewById<TextView>(R.id.tvHead).typeface)
            assertEquals(FontHelper.getCachedTypeface("DejaVuSansMono-Bold")!!, row.findViewById<TextView>(R.id.tvSubHead).typeface)
            row.findViewById<View>(R.id.tvEdit).tapAtItsCentre()
            assertEquals("Ann's brand", app.open(AddStyleActivity::class.java).findViewById<EditText>(R.id.etStyleName).text.toString())
        } finally {
            if (accounts.isLoggedIn) accounts.logout()
        }
    }
}
