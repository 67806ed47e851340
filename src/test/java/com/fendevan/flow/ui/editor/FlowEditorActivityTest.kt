package com.fendevan.flow.ui.editor

import android.app.Activity
import android.Manifest
import com.didi.drouter.api.DRouter
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectShareConfigInfo
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.readsOnItsPage
import com.fendevan.editorwidget.EditorRuleView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fendevan.common.ui.folder.create.CreateFolderFragment
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderDialogFragment
import org.robolectric.shadows.ShadowDialog
import android.graphics.Bitmap
import android.util.Size
import java.io.File
import apiserver.ApiServer
import app.materials.di.MaterialInjector
import injection.CommonInjector
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.lang.reflect.Proxy
import app.media2.SliceHelper
import app.template.TemplatePrefs
import com.fendevan.editorwidget.subtitle.textstyle.TextStyleFrameLayout
import com.fendevan.editorwidget.subtitle.font.SubtitleFontView
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.font.Font
import com.fendevan.data.database.FontDatabase
import com.fendevan.flowmaterial.MaterialPhoto
import com.fendevan.flowmaterial.MaterialPhotoArgument
import com.fendevan.flowmaterial.MaterialDownloadSuccessArgument
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.flow.ui.editor.setting.resize.ResizeDialogFragment
import com.fendevan.flow.ui.editor.setting.resize.ResizeState
import com.fendevan.flow.ui.editor.setting.resize.ResizeViewModel
import com.fendevan.flow.ui.size.DesignSizeState
import com.fendevan.flow.ui.size.customsize.CustomSizeState
import com.fendevan.flow.ui.size.customsize.CustomSizeViewModel
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.template.component.repository.model.TemplateSpecificationResult
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.videogenerator.draft.canvasSize
import com.fendevan.vlog.base.models.ApiResponse
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.gradient.GradientColorLoader
import com.fendevan.flowmaterial.MaterialBackgroundGradientColorArgument
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.core.extensions.getMediaPath
import android.os.Looper
import android.view.View
import app.common.CommonApplication
import app.common.TestApplication
import app.permission.ToastHelper
import app.prefs.DebugPreferences
import app.settings.VideoEditorPrefs
import com.fendevan.editorwidget.magnifier.MagnifierSliceCreator
import com.fendevan.editorwidget.mosaic.MosaicSliceHelper
import com.fendevan.flow.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.fendevan.flowmaterial.ui.imported.home.ImportManageHomeActivity
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.editor.domain.CanvasHeightAdjuster
import com.fendevan.flow.ui.editor.domain.ClearBackgroundApplier
import com.fendevan.flow.ui.editor.domain.ClipboardReader
import com.fendevan.flow.ui.editor.domain.ComponentClipboardCopier
import com.fendevan.flow.ui.editor.domain.CreateVideoSliceByMaterial
import com.fendevan.flow.ui.editor.domain.CreateNewPageToFitTextUseCase
import com.fendevan.flow.ui.editor.domain.GridMarginsApplier
import com.fendevan.flow.ui.editor.domain.GridSpacingApplier
import com.fendevan.flow.ui.editor.domain.InsetRectCalculator
import com.fendevan.flow.ui.editor.domain.LanreZoColorPicker
import com.fendevan.flow.ui.editor.domain.SubtitleSelector
import com.fendevan.flow.ui.editor.domain.SubtitleStackLookup
import com.fendevan.flow.ui.editor.domain.SubtitleStateCopier
import com.fendevan.flow.ui.editor.domain.SubtitleStyleCopier
import com.fendevan.flow.ui.editor.domain.TemplateSubtitleFactory
import com.fendevan.flow.ui.editor.domain.UpdateDraftsUseCase
import com.fendevan.flow.ui.editor.page.DraftPageEditorFragment
import com.fendevan.flow.ui.editor.page.DraftPageEditorFragmentInjector
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModel
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModelCreator
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModelFactory
import com.fendevan.flow.ui.size.DesignSizeViewModel
import com.fendevan.common.ui.cover.DalnoRelCoverActivity
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoInfo
import com.fendevan.videogenerator.draft.addComponentToDraft
import dagger.android.AndroidInjector
import kotlinx.coroutines.runBlocking
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.withState
import com.fendevan.template.TemplateExportArgument
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.airbnb.epoxy.EpoxyViewHolder
import app.media2.ColorUtils2
import com.fendevan.data.bean.EditorComponent
import com.fendevan.editorwidget.blur.BlurMenuLayout
import com.fendevan.editorwidget.mosaic.MosaicMenuLayout
import com.fendevan.videoplayer.EditorVideoView
import com.fendevan.videoplayer.GLVideoPlayer
import com.fendevan.videoplayer.GLVideoView
import com.fendevan.videoplayer.PlayerControl
import com.fendevan.editorwidget.chroma.ChromaEditLayout
import com.fendevan.editorwidget.crop.CropActivity
import androidx.fragment.app.DialogFragment
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.database.FilterDatabase
import com.fendevan.filter.manage.widget.FilterChooseFrameLayout
import com.fendevan.filter.manage.ui.create.CreateAlbumActivity
import com.fendevan.filter.manage.ui.createAlbumPage
import app.base3.MustardProgressDialog
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import com.fendevan.editorwidget.menu.model.BottomMenuColorModel2
import com.fendevan.editorwidget.replacecolor.ReplaceColorColorModel
import com.fendevan.editorwidget.replacecolor.ReplaceColorLayout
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
import viewmodel.factory.ViewModelFactory
import javax.inject.Provider

/**
 * Opening a design: the editor opens on a one-page draft made as the custom size screen
 * makes it, shows that page in its pager with the page's edit panel, and the panel holds the page's
 * canvas slice and draws over the page's canvas at the draft's aspect. Its root menu, layer list,
 * centre edit views, text colours and export sheet, below; undo and redo step the draft back and
 * forth through its added texts while the pager shows the page again; photos come in from the material sheet
 * and the canvas takes a listed size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FlowEditorActivityTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as TestApplication }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /** what App's graph binds for the editor, its pages and their view models */
    private fun bindGraph() {
        val graph = CommonApplication.getAppComponent(app)
        app.injectorFactories[FlowEditorActivity::class.java] = Provider {
            AndroidInjector.Factory<FlowEditorActivity> {
                AndroidInjector {
                    FlowEditorActivityInjector.injectEventTracker(it, ToastHelper(app))
                    FlowEditorActivityInjector.injectEditorRouter(it, DebugPreferences(app))
                    FlowEditorActivityInjector.injectOrientationHelper(it, VideoEditorPrefs(app))
                    FlowEditorActivityInjector.injectGoogleAdsManager(it, graph.getGoogleAdsManager())
                    FlowEditorActivityInjector.injectPremiumManager(it, graph.getPremiumManager())
                }
            }
        }
        app.injectorFactories[DraftPageEditorFragment::class.java] = Provider {
            AndroidInjector.Factory<DraftPageEditorFragment> {
                AndroidInjector { DraftPageEditorFragmentInjector.injectPage(it, VideoEditorPrefs(app)) }
            }
        }
        app.viewModelFactories[FlowEditorViewModel::class.java] = FlowEditorViewModelMavericksFactory.provide(
            FlowEditorViewModelFactory(
                Provider { app }, Provider { graph.getActivityInjector() }, Provider { graph.getDraftStore() },
                Provider { ComponentClipboardCopier(app) }, Provider { ClipboardReader(app) },
                Provider { SubtitleStateCopier() }, Provider { CreateVideoSliceByMaterial(LanreZoColorPicker()) },
                Provider { TemplateSubtitleFactory() }, Provider { InsetRectCalculator() }, Provider { SubtitleSelector() },
                Provider { SubtitleStackLookup() }, Provider { SubtitleStyleCopier() }, Provider { CanvasHeightAdjuster() },
                Provider { UpdateDraftsUseCase() }, Provider { CreateNewPageToFitTextUseCase(InsetRectCalculator()) },
                Provider { ClearBackgroundApplier() }, Provider { GridSpacingApplier() }, Provider { GridMarginsApplier() },
                Provider { MosaicSliceHelper() }, Provider { MagnifierSliceCreator() }
            )
        ).get() as ViewModelFactory<*, *>
        app.viewModelFactories[DraftPageEditorViewModel::class.java] =
            DraftPageEditorViewModelCreator.provide(DraftPageEditorViewModelFactory(Provider { app })).get() as ViewModelFactory<*, *>
    }

    @Test
    fun opensADraftOnItsPage() {
        bindGraph()
        // a one-page 1080 x 1920 design, made as the custom size screen makes it
        val brief = runBlocking { DesignSizeViewModel.createTemplateFor(1080f, 1920f, "PX", "", null) }
        val intent = Intent(app, FlowEditorActivity::class.java).putExtra("KEY_PARAM_DRAFT_BRIEF", brief)
        val controller = Robolectric.buildActivity(FlowEditorActivity::class.java, intent).setup()
        val activity = controller.get()

        waitUntil { activity.draftPageViewDelegate.getCurrentFragment()?.getFlowEditorPanel() != null }
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpDraftPage)!!
        // the draft's one page, and the add page after it
        assertEquals(2, pager.adapter!!.itemCount)
        // one page: no page count beside the add button
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvMenuPage)!!.visibility)
        // the page's panel holds the page's canvas slice
        val panel = activity.draftPageViewDelegate.getCurrentFragment()!!.getFlowEditorPanel()!!
        waitUntil { panel.drawer.showingComponents.any { it is VideoSlice } }
        // and draws over the page's canvas, at the draft's 9:16
        val area = panel.drawer.displayArea
        assertTrue(area.width() > 0f)
        assertEquals(1080f / 1920f, area.width() / area.height(), 0.01f)
        // the editor's background work ends with the screen
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }


    /** A shared design in protect mode opens on a copy of its folder, and the copy's loading goes. */
    @Test
    fun aProtectedDesignOpensOnACopyOfItsFolderAndItsLoadingGoes() {
        val brief = runBlocking { DesignSizeViewModel.createTemplateFor(1080f, 1920f, "PX", "", null) }
        val folder = brief.saveDirPath
        brief.projectShareConfigInfo = ProjectShareConfigInfo(null, null, true, null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val host = Robolectric.buildActivity(ProtectedDraftHost::class.java).setup().get()

        DRouter.build("/flow/editor").putExtra("KEY_PARAM_DRAFT_BRIEF", brief).start(host)
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        val opened = shadowOf(host).nextStartedActivity.getParcelableExtra<DraftBrief>("KEY_PARAM_DRAFT_BRIEF")!!
        assertEquals(folder + File.separator + "TempData", opened.saveDirPath)
        assertTrue(File(opened.saveDirPath).list()!!.isNotEmpty())
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    class ProtectedDraftHost : com.fendevan.vlog.base.BaseActivity()

    private fun openEditor(): Pair<org.robolectric.android.controller.ActivityController<FlowEditorActivity>, FlowEditorActivity> {
        bindGraph()
        val brief = runBlocking { DesignSizeViewModel.createTemplateFor(1080f, 1920f, "PX", "", null) }
        val intent = Intent(app, FlowEditorActivity::class.java).putExtra("KEY_PARAM_DRAFT_BRIEF", brief)
        val controller = Robolectric.buildActivity(FlowEditorActivity::class.java, intent).setup()
        waitUntil { controller.get().draftPageViewDelegate.getCurrentFragment()?.getFlowEditorPanel() != null }
        return controller to controller.get()
    }

    private fun FlowEditorActivity.viewModel() =
        FlowEditorActivity::class.java.getDeclaredMethod("getViewModel").let { it.isAccessible = true; it.invoke(this) as FlowEditorViewModel }

    private fun FlowEditorActivity.displayInfo() = draftPageEditorFragment()!!.getFlowEditorPanel()!!.displayAreaTransformInfo

    private fun close(controller: org.robolectric.android.controller.ActivityController<FlowEditorActivity>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The root menu lays its items out side by side (one item took the whole row), so each can be tapped. */
    @Test
    fun theRootMenuLaysOutItsItemsSideBySide() {
        val (controller, activity) = openEditor()
        val menu = activity.findViewById<EpoxyRecyclerView>(R.id.hsvRootMenu)!!
        waitUntil { menu.childCount > 1 }
        close(controller)
    }

    /** The layer list (item 67 of the root and text menus) lists the two texts, each with its preview (Fresco's view). */
    @Test
    fun theLayerListListsTheTwoTexts() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        viewModel.addText(activity.displayInfo())
        waitUntil { withState(viewModel) { it.draft?.subtitleItems?.size } == 1 }
        viewModel.addText(activity.displayInfo())
        waitUntil { withState(viewModel) { it.draft?.subtitleItems?.size } == 2 }

        activity.functionalViewDelegate.setLayerManagerEnabled()
        shadowOf(Looper.getMainLooper()).idle()
        val layers = activity.functionalViewDelegate.layerManagerDelegate
        val list = (layers.javaClass.getDeclaredField("layerMenuLayout").apply { isAccessible = true }.get(layers) as View).findViewById<RecyclerView>(R.id.rvList)!!
        waitUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        // the items (each with its preview, a SimpleDraweeView) are made as the list lays out
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 600)
        assertTrue(list.childCount >= 2)
        close(controller)
    }

    /** Two black texts, the second turned grey on its colour page, then its "Change all": both grey. */
    @Test
    fun aTextColoursChangeAllRecoloursEveryTextOfTheOldColour() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        viewModel.addText(activity.displayInfo())
        waitUntil { withState(viewModel) { it.draft?.subtitleItems?.size } == 1 }
        viewModel.addText(activity.displayInfo())
        waitUntil { withState(viewModel) { it.draft?.subtitleItems?.size } == 2 }
        val texts = withState(viewModel) { it.draft!!.subtitleItems!!.map { item -> item.videoSubtitleDrawable as VideoSubtitleDrawable } }
        assertEquals(texts[0].textColor, texts[1].textColor)

        activity.findViewById<View>(R.id.llColor)!!.performClick()
        val panel = activity.findViewById<TextStyleFrameLayout>(R.id.textStyleFrameLayout)!!
        waitUntil { panel.findViewById<View>(R.id.ccvTextColorPanel) != null }
        panel.onColorChosen(Color.GRAY, panel.findViewById(R.id.ccvTextColorPanel))
        panel.findViewById<View>(R.id.clChangeAll)!!.findViewById<View>(R.id.tvChangeAll)!!.performClick()
        waitUntil { texts.all { it.textColor == Color.GRAY } }
        close(controller)
    }

    /**
     * A text's Font page shows on the screen at the text menu's width (it was 0 wide, and the
     * menu grew past the screen's top); a finger opens a family and picks a font, which the text takes, goes back to the
     * families, and on the search page searches "" (nothing changes) and "mono", clears the search and leaves it.
     */
    @Test
    fun aTextsFontPageShowsAndAFingerPicksAndSearchesItsFonts() {
        // the device's fonts (a family of two, and a mono), as the app's start lists them
        runBlocking {
            for (font in listOf(Font(postScriptName = "Brand-Regular", family = "Brand", style = "Regular"), Font(postScriptName = "Brand-Bold", family = "Brand", style = "Bold"),
                    Font(postScriptName = "BrandMono-Regular", family = "Brand Mono", style = "Regular"))) FontDatabase.getInstance(app).fontDao.insert(font)
        }
        FontManager.getInstance().initAndFlowAllFont()
        waitUntil { FontManager.getInstance().getFontByPostScriptName("BrandMono-Regular") != null }
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        viewModel.addText(activity.displayInfo())
        waitUntil { withState(viewModel) { it.draft?.subtitleItems?.size } == 1 }
        val text = withState(viewModel) { it.draft!!.subtitleItems!!.single().videoSubtitleDrawable as VideoSubtitleDrawable }
        settle { activity.findViewById<View>(R.id.llFonts)?.isShown == true }
        activity.findViewById<View>(R.id.llFonts)!!.tapAtItsCentre()
        val page = activity.findViewById<SubtitleFontView>(R.id.rlSubtitleTypesFontsPage)!!
        val screen = app.resources.displayMetrics.heightPixels
        fun View.onScreen() = IntArray(2).also { getLocationOnScreen(it) }.let { it[1] >= 0 && it[1] + height <= screen }
        settle { page.isShown && page.onScreen() }
        assertEquals((page.parent as View).width, page.width)
        fun rows(list: Int) = page.findViewById<RecyclerView>(list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
        // a family (a row with an arrow) opens its fonts; one of them, picked, is the text's font
        var family: View? = null
        settle { family = rows(R.id.recyclerView).firstOrNull { it.findViewById<View>(R.id.ivArrow)?.isShown == true }; family != null }
        family!!.tapAtItsCentre()
        settle { page.findViewById<View>(R.id.rvFamilyDetail).isShown && rows(R.id.rvFamilyDetail).isNotEmpty() }
        assertTrue(page.findViewById<TextView>(R.id.tvFamily).isShown && !page.findViewById<View>(R.id.recyclerView).isShown)
        val before = FontHelper.resolveFontName(text)
        val pick = rows(R.id.rvFamilyDetail).first { it.findViewById<TextView>(R.id.tvFonts).text.isNotEmpty() && it.findViewById<View>(R.id.ivSelected)?.isShown != true }
        pick.tapAtItsCentre()
        settle { FontHelper.resolveFontName(text) != before }
        page.findViewById<View>(R.id.ivBack).tapAtItsCentre()
        settle { page.findViewById<View>(R.id.recyclerView).isShown && page.onScreen() }
        val picked = FontHelper.resolveFontName(text)

        // the search field opens the search page
        page.findViewById<View>(R.id.contentLayout).findViewById<View>(R.id.searchHeader).tapAtItsCentre()
        val search = page.findViewById<View>(R.id.searchLayout)
        settle { search.isShown && search.onScreen() }
        val field = search.findViewById<EditText>(R.id.etSearch)
        fun results() = search.findViewById<RecyclerView>(R.id.recyclerView).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
        fun shows(word: String) = results().any { row -> row.all().any { it is TextView && it.isShown && it.text.toString().contains(word, true) } }
        // "" searched: the suggestions stay, and the text keeps its font
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        settle { shows("Regular") }
        assertEquals(picked, FontHelper.resolveFontName(text))
        // "mono" typed: the fonts listed (under their groups' titles) are the mono one alone
        field.setText("mono")
        fun fonts() = results().mapNotNull { it.findViewById<TextView>(R.id.tvFonts)?.takeIf { t -> t.isShown }?.text?.toString() }
        settle { fonts().isNotEmpty() && fonts().all { it.contains("mono", true) } }
        search.findViewById<View>(R.id.icSearchClear).tapAtItsCentre()
        settle { field.text.isEmpty() && shows("Regular") }
        search.findViewById<View>(R.id.tvSearchCancel).tapAtItsCentre()
        settle { page.findViewById<View>(R.id.contentLayout).isShown && !search.isShown }
        assertEquals(picked, FontHelper.resolveFontName(text))
        close(controller)
    }

    /** The page background and the chroma key: the page's centre edit views place themselves by their frame's margins. */
    @Test
    fun thePagesCentreEditViewsTakeTheirPlaceInTheirFrame() {
        val (controller, activity) = openEditor()
        val page = activity.draftPageEditorFragment()!!
        page.getChromaEditView()!!.applyLayout(200, 100, 30, 20, 200, 100, 400, 300)
        page.getBlurCenterEditView()!!.applyLayout(200, 100, 30, 20, 200, 100, 400, 300)
        assertEquals(20, (page.getChromaEditView()!!.layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
        assertEquals(30, (page.getBlurCenterEditView()!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        close(controller)
    }

    /** Export: the export button's sheet shows its choices, and Export opens the export screen on the draft and its page. */
    @Test
    fun exportOffersItsChoicesAndOpensTheExportScreen() {
        val (controller, activity) = openEditor()
        activity.findViewById<View>(R.id.tvExport)!!.performClick()
        var dialog: template.TemplateCreateDialog? = null
        waitUntil { dialog = activity.supportFragmentManager.findFragmentByTag("ExportDialog") as template.TemplateCreateDialog?; dialog?.view != null }
        val export = dialog!!.requireView().findViewById<TextView>(R.id.tvExport)
        assertEquals(app.getString(R.string.editor_export), export.text.toString())
        assertTrue(dialog!!.requireView().findViewById<TextView>(R.id.tvExportVideoToVn).text.isNotEmpty())

        export.performClick()
        var started: Intent? = null
        waitUntil { started = started ?: shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity; started != null }
        val brief = started!!.getParcelableExtra<TemplateExportArgument>("mavericks:arg")!!.draftBrief
        assertEquals(1, brief.loadCurrentPages()!!.size)
        close(controller)
    }

    /** Undo and redo step the draft through two added texts while the pager shows the page again. */
    @Test
    fun undoAndRedoStepThroughTwoAddedTextsWithThePageShown() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        // the texts of the draft that the shown page holds
        val texts = {
            val page = activity.draftPageViewDelegate.getCurrentFragment()
            if (page?.view?.isAttachedToWindow != true) -1 else withState(page.draftPageEditorViewModel) { it.draft?.subtitleItems?.size ?: 0 }
        }

        // the root menu's Text item, twice; the text joins the shared draft at once, its step is
        // saved when the main looper runs, so each tap waits for its step, as a user's next tap does
        viewModel.addText(null)
        waitUntil { texts() == 1 && viewModel.undoManager.size == 1 }
        viewModel.addText(null)
        waitUntil { texts() == 2 && viewModel.undoManager.size == 2 }
        activity.findViewById<View>(R.id.ivUndo)!!.performClick()
        waitUntil { texts() == 1 }
        activity.findViewById<View>(R.id.ivRedo)!!.performClick()
        waitUntil { texts() == 2 }
        close(controller)
    }
    /** The page menu's Lock item (13, TYPE_LOCK) locks the page; it hid it, and Hide (58) locked it. */
    @Test
    fun thePageMenusLockLocksThePage() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        val menu = activity.findViewById<EpoxyRecyclerView>(R.id.hsvRootMenu)!!
        waitUntil { menu.childCount > 1 }
        fun View.shows(label: String): Boolean =
            this is TextView && text.toString() == label || this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(label) }
        val lock = app.getString(2131952290)
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        var item: View? = null
        waitUntil { item = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { it.shows(lock) }; item != null }
        item!!.performClick()
        waitUntil { withState(viewModel) { it.draftPages.single().lock } == true }
        assertTrue(withState(viewModel) { it.draftPages.single().hide } != true)
        close(controller)
    }

    /** Of three pages, the first and the last (the current one) deleted, the page between them is current (the deleted last page was). */
    @Test
    fun deletingTheFirstAndLastOfThreePagesMakesTheMiddleOneCurrent() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        fun ids() = withState(viewModel) { it.draftPages.map { page -> page.localID } }
        fun current() = withState(viewModel) { it.draftPage?.localID }
        waitUntil { withState(viewModel) { it.draft } != null }
        // two pages added as the page grid's Add adds them; each new page is current and shown
        for (count in 2..3) {
            viewModel.addDraftPage(userFinished = true, atEnd = true)
            waitUntil { ids().size == count && current() == ids().last() && activity.draftPageViewDelegate.getCurrentItem2() == count - 1 }
        }
        val (a, b, c) = ids().map { it!! }
        // the current page of the state that the delete gives
        val afterDelete: MutableList<String?> = CopyOnWriteArrayList()
        val watcher = CoroutineScope(Dispatchers.Unconfined)
        watcher.launch { viewModel.stateFlow.collect { if (it.draftPages.map { page -> page.localID } == listOf(b)) afterDelete += it.draftPage?.localID } }
        viewModel.deleteDraftPages(setOf(a, c))
        waitUntil { afterDelete.isNotEmpty() }
        assertEquals(b, afterDelete.first())
        watcher.cancel()
        close(controller)
    }

    /** The page's loading cover (flLoading) goes once its player is prepared, has preloaded the images at its seek and renders a frame; it stayed over the page. */
    @Test
    fun thePagesLoadingCoverGoesOnceItsPlayerIsPrepared() {
        val (controller, activity) = openEditor()
        val page = activity.draftPageEditorFragment()!!
        val loading = page.requireView().findViewById<View>(R.id.flLoading)!!
        val gl = EditorVideoView::class.java.getDeclaredField("glVideoView").apply { isAccessible = true }.get(page.getEditorVideoView())
        val player = GLVideoView::class.java.getDeclaredField("player").apply { isAccessible = true }.get(gl) as GLVideoPlayer
        val settings = GLVideoPlayer::class.java.getDeclaredField("settings").apply { isAccessible = true }.get(player) as Map<*, *>
        // the page's draft is on the player, and the page listens to it
        waitUntil { settings["draft"] != null }
        assertEquals(View.VISIBLE, loading.visibility)
        // the surface comes and frames are drawn by hand (GLSurfaceView does not render here); the engine's preload of the
        // images at the page's seek ends, which the stand-in (it preloads none) leaves to its listener, called here
        player.onSurfaceCreated(null, null)
        waitUntil {
            (settings["imagePreloadListener"] as PlayerControl.Action2?)?.perform()
            player.onDrawFrame(null)
            loading.visibility == View.GONE
        }
        close(controller)
    }

    /** The panel's menu over a selected video element offers Cover, which opens the cover screen. */
    @Test
    fun aVideoElementsPanelMenuOpensItsCoverScreen() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        val clip = VideoSlice().apply {
            type = VideoSlice.TYPE_NORMAL_VIDEO
            videoInfo = VideoInfo("/nowhere/clip.mp4", 4000, 320, 240)
            setRange(0, 4_000_000)
        }
        withState(viewModel) { it.draft!!.addComponentToDraft(clip, true) }
        viewModel.saveWithDefaults()
        val panel = activity.draftPageViewDelegate.getCurrentFragment()!!.getFlowEditorPanel()!!
        waitUntil { panel.drawer.showingComponents.any { it.getUUID() == clip.getUUID() } }
        panel.activateComponent(panel.drawer.showingComponents.first { it.getUUID() == clip.getUUID() })
        var cover: View? = null
        waitUntil { cover = panel.findViewById(R.id.llCover); cover?.isShown == true }

        cover!!.performClick()
        var started: Intent? = null
        waitUntil { started = started ?: shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity; started != null }
        assertEquals(DalnoRelCoverActivity::class.java.name, started!!.component!!.className)
        close(controller)
    }

    private fun sheetOf(activity: FlowEditorActivity): com.fendevan.flowmaterial.ui.home.MaterialBottomSheetDialogFragment? =
        activity.supportFragmentManager.findFragmentByTag("MaterialBottomSheetDialogFragment") as com.fendevan.flowmaterial.ui.home.MaterialBottomSheetDialogFragment?

    /** Frames opens the sheet on the mask tab's flag; the sheet closed, Layouts opens it again, shown, on its own flag. */
    @Test
    fun framesAndLayoutsOpenTheSheetOnTheirOwnTabsAndAClosedSheetOpensAgain() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        fun flag() = sheetOf(activity)!!.requireArguments().getParcelable<com.fendevan.flowmaterial.ShowMaterialArgument>("mavericks:arg")!!.elementShowFlag
        viewModel.clickFrames()
        waitUntil { sheetOf(activity)?.view != null && sheetOf(activity)!!.dialog?.isShowing == true }
        assertEquals(4, flag())
        val sheet = sheetOf(activity)!!
        sheet.dismiss()
        waitUntil { sheet.isHidden }
        // the sheet ignores a show within 500 ms of the last
        Thread.sleep(600)
        viewModel.clickLayouts()
        waitUntil { !sheet.isHidden && sheet.dialog?.isShowing == true }
        assertEquals(8, flag())
        close(controller)
    }

    /** The sheet's Imports tab offers an import; once a folder holds one, its Manager entry opens the imported materials' screen. */
    @Test
    fun theSheetsImportsTabShowsItsManagerEntryThatOpensTheImportedMaterials() {
        val (controller, activity) = openEditor()
        val sheet = openTheSheetsImportsTab(activity)

        // a folder with a sticker, as an import stores them
        val folder = MaterialManager.getInstance().createLocalCategory("Mine", "", 0)
        val db = MaterialDatabase.getDatabase(app)
        runBlocking {
            db.materialDao().insertAll(listOf(Material(categoryId = folder.uniqueId, uniqueId = "m0", name = "m0", localStatus = 1, width = 100, height = 100)))
            db.categoryChildrenDao().insert(folder)
        }
        waitUntil { sheet.shown("Manager") != null }
        sheet.shown("Manager")!!.performClick()
        var started: Intent? = null
        waitUntil { started = started ?: shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity; started != null }
        assertEquals(ImportManageHomeActivity::class.java.name, started!!.component!!.className)
        close(controller)
    }

    /** The sheet closes on a background gradient; the root menu's Text then still opens the text menu on its new text. */
    @Test
    fun aTextAddedAfterTheSheetGaveABackgroundOpensItsTextMenu() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        val effects: MutableList<FlowEditorUiEffect> = CopyOnWriteArrayList()
        val watcher = CoroutineScope(Dispatchers.Unconfined)
        watcher.launch { viewModel.stateFlow.collect { effects += it.uiEffect } }
        viewModel.clickBackground()
        waitUntil { sheetOf(activity)?.view != null && sheetOf(activity)!!.dialog?.isShowing == true }
        val sheet = sheetOf(activity)!!
        val home = sheet.javaClass.getDeclaredMethod("getMaterialHomeViewModel").let { it.isAccessible = true; it.invoke(sheet) as MaterialHomeViewModel }
        home.onMaterialChose(MaterialBackgroundGradientColorArgument(GradientColorLoader().apply { loadColors(app) }.getColors().first()), "Background")
        waitUntil { sheet.isHidden && withState(viewModel) { it.draft?.getVideoSliceAt(0)?.getMediaPath() }.orEmpty().endsWith(".svg") }

        viewModel.addText(activity.displayInfo())
        // the menu is asked for once the text's step is saved, 200 ms on
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            effects.any { it is ShowSubtitleMenu && it.subtitle === withState(viewModel) { s -> s.draft!!.subtitleItems!!.single().videoSubtitleDrawable } }
        }
        watcher.cancel()
        close(controller)
    }

    /** Two photos from the sheet's Photos tab come in with their own uuids; one tapped opens its menu, whose Copy then Paste gives a third. */
    @Test
    fun twoPhotosFromTheSheetComeInWithTheirOwnUuids() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        val photo = File(app.cacheDir, "photo.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        fun photos() = withState(viewModel) { it.draft?.stickerItems.orEmpty().map { item -> item.stickerDalnoRel.getUUID() } }
        for (count in 1..2) {
            // the sheet ignores a show within 500 ms of the last
            if (count > 1) Thread.sleep(600)
            viewModel.clickPhotos()
            waitUntil { sheetOf(activity)?.view != null && sheetOf(activity)!!.dialog?.isShowing == true }
            val sheet = sheetOf(activity)!!
            val home = sheet.javaClass.getDeclaredMethod("getMaterialHomeViewModel").let { it.isAccessible = true; it.invoke(sheet) as MaterialHomeViewModel }
            home.onMaterialChose(MaterialPhotoArgument(MaterialPhoto(null, arrayListOf(SliceHelper.createImageSlice(photo.path, null)))), "Photos")
            waitUntil { photos().size == count }
        }
        assertEquals(2, photos().filterNotNull().toSet().size)

        val panel = activity.draftPageEditorFragment()!!.getFlowEditorPanel()!!
        waitUntil { panel.drawer.showingComponents.any { it.getUUID() == photos().last() } }
        panel.activateComponent(panel.drawer.showingComponents.first { it.getUUID() == photos().last() })
        var copy: View? = null
        waitUntil { copy = panel.findViewById(R.id.llCopy); copy?.isShown == true }
        copy!!.performClick()
        viewModel.clickPaste(activity.displayInfo())
        waitUntil { photos().size == 3 }
        close(controller)
    }

    /** Resize lists the server's sizes; "Square Post" picked and confirmed makes the canvas 1080 x 1080. */
    @Test
    fun resizeToAListedSizeGivesTheCanvasThatSize() {
        val square = TemplateSpecification(uniqueId = "square", name = "Square Post", width = 1080f, height = 1080f, unit = "px", selected = true)
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, _, _ ->
            ApiResponse<TemplateSpecificationResult>().apply { code = 1; data = TemplateSpecificationResult(listOf(square), 1) }
        } as TemplateApi
        val prefs = TemplatePrefs(app)
        TemplateGraphForTests.install(TemplateRepositoryFactory.newInstance(api).apply { templatePreference = prefs }, emptyMap(), prefs = prefs)
        val tracker = CommonApplication.getAppComponent(app).getNetworkMonitor()
        app.viewModelFactories[DesignSizeViewModel::class.java] = object : ViewModelFactory<DesignSizeViewModel, DesignSizeState> {
            override fun create(state: DesignSizeState) = DesignSizeViewModel(state, app, tracker)
        }
        app.viewModelFactories[CustomSizeViewModel::class.java] = object : ViewModelFactory<CustomSizeViewModel, CustomSizeState> {
            override fun create(state: CustomSizeState) = CustomSizeViewModel(state, app, prefs, tracker)
        }
        app.viewModelFactories[ResizeViewModel::class.java] = object : ViewModelFactory<ResizeViewModel, ResizeState> {
            override fun create(state: ResizeState) = ResizeViewModel(state, app)
        }
        app.injectorFactories[ResizeDialogFragment::class.java] = Provider { AndroidInjector.Factory<ResizeDialogFragment> { AndroidInjector {} } }
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()

        // Editor settings -> Resize
        ResizeDialogFragment().show(activity.supportFragmentManager, "ResizeDialogFragment")
        fun View.withText(label: String): View? = if (this is TextView && text.toString() == label) this
            else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withText(label) } }
        var sheet: View? = null
        waitUntil { sheet = (activity.supportFragmentManager.findFragmentByTag("ResizeDialogFragment") as ResizeDialogFragment?)?.view; sheet?.withText("Square Post") != null }
        val list = sheet!!.findViewById<RecyclerView>(R.id.list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.withText("Square Post") != null }.performClick()
        waitUntil { sheet!!.findViewById<View>(R.id.titleText).isEnabled }
        sheet!!.findViewById<View>(R.id.titleText).performClick()
        waitUntil { withState(viewModel) { it.draft!!.canvasSize() } == Size(1080, 1080) }
        // and the page shows it square
        waitUntil { activity.draftPageEditorFragment()?.getFlowEditorPanel()?.drawer?.displayArea?.let { it.width() > 0f && Math.abs(it.width() - it.height()) < 2f } == true }
        close(controller)
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } }.orEmpty())

    /** the bottom menu's item that shows the label, scrolled to */
    private fun menuItem(menu: RecyclerView, label: String): View {
        var item: View? = null
        waitUntil {
            item = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { row -> row.all().any { it is TextView && it.text.toString() == label } }
            if (item == null) menu.scrollBy(100, 0)
            item != null
        }
        return item!!
    }

    private inline fun <reified T : View> shownPanel(): T? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.all()?.filterIsInstance<T>()?.firstOrNull()

    /** the sheet's Background tab gives the page its first gradient (an SVG) */
    private fun gradientPage(activity: FlowEditorActivity): VideoSlice {
        val viewModel = activity.viewModel()
        viewModel.clickBackground()
        waitUntil { sheetOf(activity)?.view != null && sheetOf(activity)!!.dialog?.isShowing == true }
        val sheet = sheetOf(activity)!!
        val home = sheet.javaClass.getDeclaredMethod("getMaterialHomeViewModel").let { it.isAccessible = true; it.invoke(sheet) as MaterialHomeViewModel }
        home.onMaterialChose(MaterialBackgroundGradientColorArgument(GradientColorLoader().apply { loadColors(app) }.getColors().first()), "Background")
        waitUntil { sheet.isHidden && withState(viewModel) { it.draft?.getVideoSliceAt(0)?.getMediaPath() }.orEmpty().endsWith(".svg") }
        return withState(viewModel) { it.draft!!.getVideoSliceAt(0)!! }
    }

    private fun activate(activity: FlowEditorActivity, mainTrack: Boolean) {
        val panel = activity.draftPageEditorFragment()!!.getFlowEditorPanel()!!
        var slice: EditorComponent? = null
        waitUntil { slice = panel.drawer.showingComponents.firstOrNull { it is VideoSlice && it.isMainTrack == mainTrack }; slice != null }
        panel.activateComponent(slice)
    }

    /** A photo's Chroma key opens the chroma key panel and its Blur the blur panel; each opened the other's. The chroma key panel's picker, reset and close, and the position, size, rotate, layer, shadow, blur and mosaic panels' closes show and take a tap. The chroma key panel's percentages read. */
    @Test
    fun aPhotosChromaKeyAndBlurOpenTheirOwnPanels() {
        val (controller, activity) = openEditor()
        val photo = File(app.cacheDir, "photo.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        activity.viewModel().clickPhotos()
        waitUntil { sheetOf(activity)?.view != null && sheetOf(activity)!!.dialog?.isShowing == true }
        val sheet = sheetOf(activity)!!
        val home = sheet.javaClass.getDeclaredMethod("getMaterialHomeViewModel").let { it.isAccessible = true; it.invoke(sheet) as MaterialHomeViewModel }
        home.onMaterialChose(MaterialPhotoArgument(MaterialPhoto(null, arrayListOf(SliceHelper.createImageSlice(photo.path, null)))), "Photos")
        activate(activity, mainTrack = false)
        val menu = activity.findViewById<RecyclerView>(R.id.hsvStickerMenu)!!
        // each panel's close shows and a finger's tap closes it
        for (label in listOf(R.string.editor_menu_position, R.string.editor_menu_size, R.string.editor_menu_rotate, R.string.editor_layer_title, R.string.editor_menu_shadows)) {
            menuItem(menu, app.getString(label)).performClick()
            settle { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().window!!.decorView.width > 0 }
            val panel = ShadowDialog.getLatestDialog()
            panel.window!!.decorView.all().first { it.id == R.id.ivClose }.tapAtItsCentre()
            assertTrue(!panel.isShowing)
        }
        menuItem(menu, app.getString(R.string.editor_menu_chroma)).performClick()
        settle { (shownPanel<ChromaEditLayout>()?.width ?: 0) > 0 }
        val chroma = shownPanel<ChromaEditLayout>()!!
        // the panel takes the photo with the player's next frame, drawn here by hand (GLSurfaceView does not render here)
        val gl = EditorVideoView::class.java.getDeclaredField("glVideoView").apply { isAccessible = true }.get(activity.draftPageEditorFragment()!!.getEditorVideoView())
        (GLVideoView::class.java.getDeclaredField("player").apply { isAccessible = true }.get(gl) as GLVideoPlayer).run { setReadyToStart(true); onDrawFrame(null) }
        settle { chroma.mEditSlice != null }
        // its percentages read on the white sheet
        ShadowDialog.getLatestDialog().assertEveryWordReads()
        // a finger's tap on the picker turns the key on or off, on reset clears its colour, on close closes the panel
        val slice = chroma.mEditSlice!!
        val keyed = slice.isChromaEnable
        chroma.findViewById<View>(R.id.ivChromaPicker).tapAtItsCentre()
        assertEquals(!keyed, slice.isChromaEnable)
        slice.chromaColor = 0xFF00FF00.toInt()
        chroma.findViewById<View>(R.id.ivReset).tapAtItsCentre()
        assertEquals(0, slice.chromaColor)
        chroma.findViewById<View>(R.id.ivClose).tapAtItsCentre()
        assertTrue(shownPanel<ChromaEditLayout>() == null)
        // the blur and mosaic panels' closes show and a finger's tap closes each
        menuItem(menu, app.getString(R.string.editor_menu_blur)).performClick()
        settle { (shownPanel<BlurMenuLayout>()?.width ?: 0) > 0 }
        shownPanel<BlurMenuLayout>()!!.findViewById<View>(R.id.ivClose).tapAtItsCentre()
        assertTrue(shownPanel<BlurMenuLayout>() == null)
        menuItem(menu, app.getString(R.string.editor_menu_mosaic)).performClick()
        settle { (shownPanel<MosaicMenuLayout>()?.width ?: 0) > 0 }
        shownPanel<MosaicMenuLayout>()!!.findViewById<View>(R.id.ivClose).tapAtItsCentre()
        assertTrue(shownPanel<MosaicMenuLayout>() == null)
        close(controller)
    }

    /** The page menu's Crop opens the crop screen; it opened the filter sheet (and Filter the crop screen). */
    @Test
    fun thePageMenusCropOpensTheCropScreen() {
        val (controller, activity) = openEditor()
        gradientPage(activity)
        activate(activity, mainTrack = true)
        menuItem(activity.findViewById(R.id.hsvMainMenu)!!, app.getString(R.string.editor_menu_crop)).performClick()
        var started: Intent? = null
        waitUntil { started = started ?: shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity; started != null }
        assertEquals(CropActivity::class.java.name, started!!.component!!.className)
        close(controller)
    }

    /**
     * A photo's Filter opens the filter sheet, where Add shows beside the filter list (it sat in
     * the favourites' empty box, gone whenever the list shows): its Import tip's Cancel closes the tip, its OK opens the file picker,
     * and a .cube picked there is stored in the album picked in the sheet that follows and offered in the filter sheet. On an empty
     * Favorites, Add stays hidden. That sheet's "New album" opens the new album page with the picked file, where
     * an empty name is refused and "Evening" makes the album holding the filter, and the editor runs on. The sheet
     * then offers that album, whose filter a touch sets on the photo.
     */
    @Test
    fun aPhotosFilterSheetsAddImportsACubeFromTheFilePicker() {
        val (controller, activity) = openEditor()
        addPhotos(activity, 1)
        activate(activity, mainTrack = false)
        menuItem(activity.findViewById(R.id.hsvStickerMenu)!!, app.getString(R.string.editor_menu_filter)).performClick()
        settle { (shownPanel<FilterChooseFrameLayout>()?.findViewById<RecyclerView>(R.id.rvFilters)?.childCount ?: 0) > 0 }
        val sheet = shownPanel<FilterChooseFrameLayout>()!!
        val filterSheet = ShadowDialog.getLatestDialog()
        // the sheet's own Add (the list's rows hold views of that id too)
        val add = sheet.all().single { it.id == R.id.tvAdd && generateSequence(it.parent) { p -> p.parent }.none { p -> p is RecyclerView } }
        add.tapAtItsCentre()
        settle { ShadowDialog.getLatestDialog() != filterSheet && ShadowDialog.getLatestDialog().window!!.decorView.width > 0 }
        val tip = ShadowDialog.getLatestDialog()
        tip.findViewById<View>(R.id.btnCancel).tapAtItsCentre()
        settle { !tip.isShowing }
        val newAlbum = app.getString(R.string.flow_filter_album_add)
        // Add, the tip's OK and the file picker answered with a .cube of that name; then the album sheet that follows, with
        // "New album" and an album laid out: its rows' names
        fun pickCube(name: String): List<TextView> {
            val before = ShadowDialog.getLatestDialog()
            add.tapAtItsCentre()
            settle { ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().window!!.decorView.width > 0 }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).tapAtItsCentre()
            var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            waitUntil { request = request ?: shadowOf(activity).nextStartedActivityForResult; request != null }
            assertEquals(Intent.ACTION_GET_CONTENT, request!!.intent.action)
            val cube = File(app.filesDir, "$name.cube").apply {
                writeText("LUT_3D_SIZE 2\n" + (0 until 8).joinToString("\n") { "${it and 1} ${it shr 1 and 1} ${it shr 2 and 1}" })
            }
            shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(cube)))
            var rows = emptyList<TextView>()
            settle {
                val albums = (activity.supportFragmentManager.findFragmentByTag("FilterAddDialogFragment") as? DialogFragment)?.dialog?.findViewById<RecyclerView>(R.id.rvList)
                rows = albums?.let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvFilterAlbum)!! } }
                    .orEmpty().filter { it.isShown && it.height > 0 }
                rows.any { it.text.toString() == newAlbum } && rows.any { it.text.toString() != newAlbum }
            }
            return rows
        }
        val album = pickCube("Dusk").first { it.text.toString() != newAlbum }
        (album.parent as View).tapAtItsCentre()
        val db = FilterDatabase.getInstance(app)
        var stored: Filter? = null
        settle { stored = runBlocking { db.filterDao.loadAll() }.firstOrNull { it.name == "Dusk" }; stored != null }
        assertEquals(album.text.toString(), runBlocking { db.filterGroupDao.queryByUUID(stored!!.groupUUID) }!!.name)
        settle { sheet.getFilterList().any { it.filterUUID == stored!!.filterUUID } }
        // for a second .cube, "New album" opens the new album page with it (the touch threw ClassCastException);
        // there Create refuses an empty name, and "Evening" makes the album holding the filter and hands back to the editor
        (pickCube("Twilight").first { it.text.toString() == newAlbum }.parent as View).tapAtItsCentre()
        var create: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitUntil { create = create ?: shadowOf(activity).nextStartedActivityForResult; create != null }
        assertEquals(CreateAlbumActivity::class.java.name, create!!.intent.component!!.className)
        val page = createAlbumPage(create!!.intent)
        val albumName = page.get().findViewById<EditText>(R.id.etRename)
        val createButton = page.get().findViewById<View>(R.id.tvCreate)
        val albums = runBlocking { db.filterGroupDao.queryCount() }
        albumName.setText("")
        createButton.tapAtItsCentre()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!page.get().isFinishing)
        assertEquals(albums, runBlocking { db.filterGroupDao.queryCount() })
        albumName.setText("Evening")
        createButton.tapAtItsCentre()
        settle { page.get().isFinishing }
        val twilight = runBlocking { db.filterDao.loadAll() }.single { it.name == "Twilight" }
        assertEquals("Evening", runBlocking { db.filterGroupDao.queryByUUID(twilight.groupUUID) }!!.name)
        assertTrue(runBlocking { db.filterRelationshipDao.query(twilight.groupUUID, twilight.filterUUID) } != null)
        shadowOf(activity).receiveResult(create!!.intent, shadowOf(page.get()).resultCode, shadowOf(page.get()).resultIntent)
        page.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!activity.isFinishing && ShadowDialog.getShownDialogs().none { it is MustardProgressDialog && it.isShowing })
        // the sheet, left open, offers the new album (its category clicked: its word measures 0 px wide here),
        // and a touch on its filter's cell sets the photo's filter to it
        var evening: ClipPagerTitleView? = null
        settle { evening = sheet.all().filterIsInstance<ClipPagerTitleView>().firstOrNull { it.text == "Evening" }; evening != null }
        evening!!.performClick()
        val cells = sheet.findViewById<RecyclerView>(R.id.rvFilters)
        var cell: View? = null
        settle {
            cell = (0 until cells.childCount).map { cells.getChildAt(it) }
                .firstOrNull { it.isShown && sheet.getFilterList()[cells.getChildAdapterPosition(it)].filterUUID == twilight.filterUUID }
            cell != null
        }
        cell!!.tapAtItsCentre()
        val photo = withState(activity.viewModel()) { it.draft!!.stickerItems!!.single().stickerDalnoRel }
        settle { photo.filterId == twilight.filterId }
        // the categories' first, Favorites, has none: its empty box shows, and Add does not (the tab is clicked: its word
        // measures 0 px wide under the tests' text measure, which leaves it 20 px)
        sheet.all().filterIsInstance<ClipPagerTitleView>().first().performClick()
        settle { sheet.findViewById<View>(R.id.tvEmpty).isShown }
        assertTrue(!add.isShown)
        // the sheet's Cancel closes it, so it leaves the app-wide EventBus before the editor goes
        sheet.findViewById<View>(R.id.ivFilterCancel).tapAtItsCentre()
        settle { !sheet.isAttachedToWindow }
        close(controller)
    }

    /**
     * On a gradient page with a second element of its gradient, a colour chip's Replace color maps the
     * chip's colour to the picked one (it mapped the picked one to the chip's), and its Change all does so on the copy too.
     */
    @Test
    fun replaceColorReplacesTheChipsColourWithThePickedOneAndChangeAllEverywhere() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        val page = gradientPage(activity)
        // a second element of the page's gradient
        val copy = VideoSlice().apply { type = page.type; imagePath = page.imagePath; isMainTrack = false }
        withState(viewModel) { it.draft!!.addComponentToDraft(copy, true) }
        viewModel.saveWithDefaults()
        activate(activity, mainTrack = true)

        val menu = activity.findViewById<RecyclerView>(R.id.hsvMainMenu)!!
        var chip: View? = null
        waitUntil { chip = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { (menu.getChildViewHolder(it) as EpoxyViewHolder).model is BottomMenuColorModel2 }; chip != null }
        chip!!.performClick()
        var layout: ReplaceColorLayout? = null
        waitUntil { layout = shownPanel(); layout != null }
        val list = layout!!.findViewById<RecyclerView>(R.id.rvList)
        var swatch: ReplaceColorColorModel? = null
        waitUntil {
            val swatches = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as EpoxyViewHolder }
            swatch = swatches.map { it.model }.filterIsInstance<ReplaceColorColorModel>().firstOrNull { it.color != layout!!.startSelectColor }
            swatches.firstOrNull { it.model === swatch }?.itemView?.performClick() != null
        }
        val change = mapOf(ColorUtils2.toRgbHex(layout!!.originColor).uppercase() to ColorUtils2.toRgbHex(swatch!!.color).uppercase())
        waitUntil { page.svgColorMap == change }
        layout!!.findViewById<View>(R.id.clChangeAll).findViewById<View>(R.id.tvChangeAll).performClick()
        waitUntil { copy.svgColorMap == change }
        close(controller)
    }

    /** A frame from Frames came in as a magnifier (type 4001) with no Replace; it comes in as a placeholder, and its Replace takes a photo. The sheet, shown for the replace with fewer tabs, then opened from the root, ended the app. */
    @Test
    @LazyApplication(LazyLoad.ON)
    fun aFrameComesInAsAPlaceholderThatAPhotoReplaces() {
        // the Elements tab's categories (Shapes, Frames) from the API stand-in's example, which the app
        // (started late) and the materials graph (built afresh, not on an earlier test's app) reach
        ApiServer(File("../api-example").absoluteFile).use {
            CommonInjector::class.java.getDeclaredField("component").apply { isAccessible = true }.set(MaterialInjector, null)
            CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.set(MaterialInjector, true)
            val (controller, activity) = openEditor()
            val viewModel = activity.viewModel()
            fun home() = sheetOf(activity)!!.let { sheet -> sheet.javaClass.getDeclaredMethod("getMaterialHomeViewModel").let { it.isAccessible = true; it.invoke(sheet) as MaterialHomeViewModel } }
            val svg = File(app.cacheDir, "frame.svg").apply { writeText("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 10 10\"><circle cx=\"5\" cy=\"5\" r=\"5\"/></svg>") }
            viewModel.clickFrames()
            // the sheet laid out, its Elements tab showing its page of frames
            settle { sheetOf(activity)?.dialog?.isShowing == true && fragments(sheetOf(activity)!!.childFragmentManager).any { it is com.fendevan.flowmaterial.ui.aggregationsearch.ElementAggregationSearchFragment && it.isResumed } }
            home().onMaterialChose(MaterialDownloadSuccessArgument(Material(uniqueId = "frame", type = Material.TYPE_MASK, width = 10, height = 10, filePath = svg.path)), "Frames")
            var frame: VideoSlice? = null
            waitUntil { frame = withState(viewModel) { it.draft?.stickerItems.orEmpty().firstOrNull()?.stickerDalnoRel }; frame != null }
            assertTrue(!frame!!.isFunctionType && frame!!.imagePath!!.endsWith("placeholder_component.png"))

            val panel = activity.draftPageEditorFragment()!!.getFlowEditorPanel()!!
            waitUntil { panel.drawer.showingComponents.any { it.getUUID() == frame!!.getUUID() } }
            panel.activateComponent(panel.drawer.showingComponents.first { it.getUUID() == frame!!.getUUID() })
            val menu = activity.findViewById<EpoxyRecyclerView>(R.id.hsvStickerMenu)!!
            fun View.shows(label: String): Boolean =
                this is TextView && text.toString() == label || this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(label) }
            var replace: View? = null
            waitUntil { replace = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { it.shows(app.getString(2131953830)) }; replace != null }
            // the sheet ignores a show within 500 ms of the last
            Thread.sleep(600)
            replace!!.performClick()
            // shown in replace mode, laid out with its three tabs (Photos, Imports, Favorites)
            settle { sheetOf(activity)?.dialog?.isShowing == true && sheetOf(activity)!!.requireArguments().getParcelable<com.fendevan.flowmaterial.ShowMaterialArgument>("mavericks:arg")!!.isReplace && sheetOf(activity)!!.dialog!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).tabCount == 3 }
            val photo = File(app.cacheDir, "photo.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
            home().onMaterialChose(MaterialPhotoArgument(MaterialPhoto(null, arrayListOf(SliceHelper.createImageSlice(photo.path, null)))), "Photos")
            waitUntil { frame!!.imagePath == photo.path }

            // the root's Photos then opens the sheet with all its tabs again, and Layouts once more after that
            val sheet = sheetOf(activity)!!
            for (open in listOf(viewModel::clickPhotos, viewModel::clickLayouts)) {
                waitUntil { sheet.isHidden }
                Thread.sleep(600)
                open()
                settle { !sheet.isHidden && sheet.dialog?.isShowing == true && sheet.dialog!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).tabCount == 7 }
                sheet.dismiss()
            }
            close(controller)
        }
    }

    /** Two photos ticked in the layer manager show the multi-select menu, whose Group makes them one group; Lock locks it and Ungroup splits it. That menu covers the one under it. */
    @Test
    fun twoPhotosTickedInTheLayerManagerLockGroupAndUngroup() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        val photos = addPhotos(activity, 2)
        fun groups() = withState(viewModel) { it.draft!!.stickerGroupComponents.toList() }

        activity.functionalViewDelegate.setLayerManagerEnabled()
        shadowOf(Looper.getMainLooper()).idle()
        val layers = activity.functionalViewDelegate.layerManagerDelegate
        val layout = layers.javaClass.getDeclaredField("layerMenuLayout").apply { isAccessible = true }.get(layers) as View
        val list = layout.findViewById<RecyclerView>(R.id.rvList)!!
        // the row of the layer with that uuid, as the list lays it out
        fun row(uuid: String): View? {
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 320, 600)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { ((list.getChildViewHolder(it) as com.airbnb.epoxy.EpoxyViewHolder).model as com.fendevan.editorwidget.layer.LayerItemModel).component.getUUID() == uuid }
        }
        layout.findViewById<View>(R.id.tvSelect)!!.performClick()
        for (uuid in photos) {
            var item: View? = null
            settle { item = row(uuid); item != null }
            item!!.performClick()
        }
        settle { withState(viewModel) { it.activateMultiSelectStickersComponent?.children?.map { c -> c.getUUID() }?.toSet() } == photos.toSet() }

        // the multi-select menu's Group, then the grouping menu's Group (the grouping menu, Group and Cancel, takes its place)
        val menu = activity.findViewById<RecyclerView>(R.id.hsvGroupingMenu)!!
        settle { menu.isShown }
        // over the menu under it (the root menu's or the element's), it covers that one with the strip's colour
        assertTrue(listOf(R.id.rootMenuContent, R.id.hsvStickerMenu).any { activity.findViewById<View>(it)!!.isShown })
        assertEquals(0xFF1C1C1C.toInt(), (menu.background as? android.graphics.drawable.ColorDrawable)?.color)
        menuItem(menu, app.getString(R.string.editor_panel_menu_group)).performClick()
        settle { withState(viewModel) { it.activatedGroupingComponent } != null }
        menuItem(menu, app.getString(R.string.editor_menu_cancel))
        menuItem(menu, app.getString(R.string.editor_panel_menu_group)).performClick()
        settle { groups().singleOrNull()?.children?.map { it.getUUID() }?.toSet() == photos.toSet() }

        // the group's row activates it: its menu's Lock, then (scrolled back) Ungroup
        layout.findViewById<View>(R.id.tvSelect)!!.performClick()
        val group = groups().single().getUUID()
        var item: View? = null
        settle { item = row(group); item != null }
        item!!.performClick()
        val groupMenu = activity.findViewById<RecyclerView>(R.id.hsvStickerGroupMenu)!!
        settle { groupMenu.isShown }
        menuItem(groupMenu, app.getString(R.string.editor_menu_lock_lock)).performClick()
        settle { groups().single().isLocked }
        groupMenu.scrollToPosition(0)
        settle { true }
        menuItem(groupMenu, app.getString(R.string.editor_panel_menu_ungroup)).performClick()
        settle { groups().isEmpty() && withState(viewModel) { it.draft!!.stickerItems.orEmpty().size } == 2 }
        close(controller)
    }

    /** The photo sheet opened on its Imports tab, once the tab shows its import prompt. */
    private fun openTheSheetsImportsTab(activity: FlowEditorActivity): android.app.Dialog {
        // no imports yet (Room refuses to clear on the main thread)
        Thread { MaterialDatabase.getDatabase(app).clearAllTables() }.apply { start(); join() }
        activity.viewModel().clickPhotos()
        waitUntil { sheetOf(activity)?.view != null && sheetOf(activity)!!.dialog?.isShowing == true }
        val sheet = sheetOf(activity)!!.dialog!!
        var tabs: com.google.android.material.tabs.TabLayout? = null
        waitUntil { tabs = sheet.findViewById(R.id.tabLayout); (tabs?.tabCount ?: 0) > 0 }
        (0 until tabs!!.tabCount).map { tabs!!.getTabAt(it)!! }
            .first { it.customView?.findViewById<TextView>(R.id.ivTabName)?.text == app.getString(R.string.material_home_tab_name_imports) }.select()
        waitUntil { sheet.shown(app.getString(R.string.common_import_tips)) != null }
        return sheet
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    private fun android.app.Dialog.shown(text: String) = views(window!!.decorView).firstOrNull { it is TextView && it.text == text && it.isShown && it.height > 0 }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The Imports tab's prompt -> a new folder "Trip stickers" -> a photo from the files app: it is stored in that folder, and the tab then offers its Manager. */
    @Test
    fun aPhotoImportedOnTheSheetsImportsTabIsStoredInItsNewFolder() {
        val (controller, activity) = openEditor()
        val sheet = openTheSheetsImportsTab(activity)
        (sheet.shown(app.getString(R.string.common_import_tips))!!.parent as View).performClick()
        // the folder choice's first row makes a new folder
        var newFolder: View? = null
        waitUntil { newFolder = fragments(activity.supportFragmentManager).filterIsInstance<SelectImportFolderDialogFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rvList)?.getChildAt(0); newFolder != null }
        newFolder!!.performClick()
        var create: View? = null
        waitUntil { create = fragments(activity.supportFragmentManager).filterIsInstance<CreateFolderFragment>().firstOrNull()?.view; create != null }
        create!!.findViewById<EditText>(R.id.etRename).setText("Trip stickers")
        create!!.findViewById<View>(R.id.tvCreate).performClick()
        // the import's ways: the files app, which hands back a photo
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.llFileApp)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llFileApp).performClick()
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitUntil { request = request ?: shadowOf(activity).nextStartedActivityForResult; request != null }
        val photo = File(app.filesDir, "trip.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        waitUntil { sheet.shown("Manager") != null }
        val db = MaterialDatabase.getDatabase(app)
        val folder = runBlocking { db.categoryChildrenDao().getChildrenByType("local_import") }.single { it.name == "Trip stickers" }
        assertEquals(1, folder.count)
        assertEquals(1, runBlocking { db.materialDao().getMaterialsByCategory(folder.uniqueId) }.size)
        close(controller)
    }

    /** Photos from the sheet's Photos tab, as the root menu's Photos brings them; their uuids, once the page shows them. */
    private fun addPhotos(activity: FlowEditorActivity, count: Int): List<String> {
        val viewModel = activity.viewModel()
        val photo = File(app.cacheDir, "photo.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        fun photos() = withState(viewModel) { it.draft?.stickerItems.orEmpty().map { item -> item.stickerDalnoRel.getUUID() } }
        for (n in 1..count) {
            // the sheet ignores a show within 500 ms of the last
            if (n > 1) Thread.sleep(600)
            viewModel.clickPhotos()
            waitUntil { sheetOf(activity)?.view != null && sheetOf(activity)!!.dialog?.isShowing == true }
            val sheet = sheetOf(activity)!!
            val home = sheet.javaClass.getDeclaredMethod("getMaterialHomeViewModel").let { it.isAccessible = true; it.invoke(sheet) as MaterialHomeViewModel }
            home.onMaterialChose(MaterialPhotoArgument(MaterialPhoto(null, arrayListOf(SliceHelper.createImageSlice(photo.path, null)))), "Photos")
            waitUntil { photos().size == n }
        }
        val panel = activity.draftPageEditorFragment()!!.getFlowEditorPanel()!!
        waitUntil { panel.drawer.showingComponents.map { it.getUUID() }.containsAll(photos()) }
        return photos()
    }

    /** Runs the main looper on (animations included) until done. */
    private fun settle(done: () -> Boolean) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /** A tapped photo hides the root menu; a tap on the page's blank area brings it back, and so does the photo's Delete. */
    @Test
    fun aBlankTapOrADeleteBringsTheRootMenuBack() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        val photo = addPhotos(activity, 1).single()
        val panel = activity.draftPageEditorFragment()!!.getFlowEditorPanel()!!
        val rootMenu = activity.findViewById<View>(R.id.rootMenuContent)!!
        fun active() = withState(viewModel) { it.activatedEditComponent }
        fun tap(x: Float, y: Float) {
            val time = android.os.SystemClock.uptimeMillis()
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                panel.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, action, x, y, 0))
            }
        }
        fun tapPhoto() {
            val area = panel.drawer.displayArea
            val rect = panel.drawer.showingComponents.first { it.getUUID() == photo }.getDrawRectWithMatrix(true)
            // beside the play control that stands over a selected slice's centre
            tap(area.left + rect.left + rect.width() / 6, area.top + rect.centerY())
            settle { active()?.getUUID() == photo && rootMenu.visibility == View.GONE }
        }

        tapPhoto()
        // the page's blank corner
        tap(panel.drawer.displayArea.left + 2f, panel.drawer.displayArea.top + 2f)
        settle { active() == null && rootMenu.visibility == View.VISIBLE }

        tapPhoto()
        var delete: View? = null
        settle { delete = panel.findViewById(R.id.llDelete); delete?.isShown == true }
        delete!!.performClick()
        settle { withState(viewModel) { it.draft!!.stickerItems.orEmpty().isEmpty() } && active() == null && rootMenu.visibility == View.VISIBLE }
        close(controller)
    }

    /** An edited design saved on exit was written as temporary, so no list held it; it is listed and reopens with its text. */
    @Test
    fun anEditedDesignSavedOnExitIsListedAndReopensWithItsEdits() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        viewModel.addText(activity.displayInfo())
        // the text's step is saved, and the undo button comes on 200 ms on
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            withState(viewModel) { it.draft?.subtitleItems?.size == 1 && it.isUndoAvailable }
        }
        val dir = withState(viewModel) { it.draftBrief.saveDirPath }
        // the exit dialog's Save and exit
        viewModel.saveAndExit()
        waitUntil { activity.isFinishing }
        close(controller)

        val listed = DraftManager.getInstance().loadDraftSync().single { it.saveDirPath == dir }
        val reopened = Robolectric.buildActivity(FlowEditorActivity::class.java, Intent(app, FlowEditorActivity::class.java).putExtra("KEY_PARAM_DRAFT_BRIEF", listed)).setup()
        val reopenedModel = reopened.get().viewModel()
        waitUntil { withState(reopenedModel) { it.draft?.subtitleItems?.size } == 1 }
        close(reopened)
    }

    /** A photo's panel from its menu, once its sheet is laid out. */
    private fun openPanel(activity: FlowEditorActivity, label: Int): android.app.Dialog {
        menuItem(activity.findViewById(R.id.hsvStickerMenu)!!, app.getString(label)).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().window!!.decorView.width > 0 }
        return ShadowDialog.getLatestDialog()
    }

    /** Every word and number that a sheet shows is laid out and reads on the sheet (they were white on white). */
    private fun android.app.Dialog.assertEveryWordReads() {
        val words = views(window!!.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }
        val unread = words.filter { it.height == 0 || !it.readsOnItsPage() }.map { it.text }
        assertTrue("$unread don't read", words.isNotEmpty() && unread.isEmpty())
    }

    /**
     * The size panel's grow and shrink buttons and the rotate panel's rotate left and right show and take a finger's tap.
     * The two panels' words and numbers read, and the rotate ruler steps within -180..180 and shows each turn.
     */
    @Test
    fun aPhotosSizeAndRotatePanelsGrowShrinkAndTurnItByATap() {
        val (controller, activity) = openEditor()
        addPhotos(activity, 1)
        activate(activity, mainTrack = false)
        fun photo() = withState(activity.viewModel()) { it.activatedEditComponent!! }
        val size = openPanel(activity, R.string.editor_menu_size)
        size.assertEveryWordReads()
        for ((id, grows) in listOf(R.id.ivZoomIn to true, R.id.ivZoomOut to false)) {
            val width = photo().componentNormalizedWidth
            size.findViewById<View>(id).tapAtItsCentre()
            settle { photo().componentNormalizedWidth.let { it != width && (it > width) == grows } }
        }
        // a photo keeps its ratio: its axis buttons show, dimmed, and a tap leaves it as it is
        val width = photo().componentNormalizedWidth
        for (id in listOf(R.id.ivHorizontalScaleIn, R.id.ivHorizontalScaleOut, R.id.ivVerticalScaleIn, R.id.ivVerticalScaleOut)) size.findViewById<View>(id).tapAtItsCentre()
        assertEquals(width, photo().componentNormalizedWidth)
        size.dismiss()
        val rotate = openPanel(activity, R.string.editor_menu_rotate)
        rotate.assertEveryWordReads()
        // left, left, then right: -90, -180 (or 180), -90 (the ruler kept -100..100, so the second left left it at -100 and the right gave -10)
        val ruler = rotate.findViewById<EditorRuleView>(R.id.rotateRuleView)
        for ((id, degree) in listOf(R.id.flRotationLeft to -90f, R.id.flRotationLeft to -180f, R.id.flRotationRight to -90f, R.id.flRotationRight to 0f)) {
            rotate.findViewById<View>(id).tapAtItsCentre()
            settle { (photo().componentRotateDegree - degree) % 360f == 0f && ruler.value == degree && ruler.isShown && ruler.height > 0 }
        }
        // Flip horizontal mirrors the photo and Flip vertical flips it by a finger's tap (each was 19 dp high)
        for ((id, done) in listOf<Pair<Int, (VideoSlice) -> Boolean>>(R.id.flFlipHorizontal to { it.isMirror }, R.id.flFlipVertical to { it.isFlip })) {
            rotate.findViewById<View>(id).tapAtItsCentre()
            settle { done(photo() as VideoSlice) }
        }
        close(controller)
    }

    /** The position and layer panels' words read on their sheets; a finger's tap on Left aligns the photo, on Bring to front and Send to back orders it. Bottom, below the screen before, is reached, then Middle and the Nudge tab's up arrow move it. */
    @Test
    fun aPhotosPositionAndLayerPanelsAlignAndOrderItByATap() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        val photos = addPhotos(activity, 2)
        activate(activity, mainTrack = false)
        fun photo() = withState(viewModel) { it.activatedEditComponent!! }
        val position = openPanel(activity, R.string.editor_menu_position)
        val id = photo().getUUID()
        position.assertEveryWordReads()
        val x = photo().componentNormalizedCenterX
        position.findViewById<View>(R.id.llAlignLeft).tapAtItsCentre()
        settle { photo().componentNormalizedCenterX < x }
        // the rows below Middle lay below the 470 dp screen; scrolled into view, Bottom moves the photo down
        fun View.scrolledIntoView() = apply {
            requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true)
            shadowOf(Looper.getMainLooper()).idle()
            val seen = android.graphics.Rect()
            assertTrue("$this lies off the screen", getGlobalVisibleRect(seen) && seen.height() == height)
        }
        val y = photo().componentNormalizedCenterY
        position.findViewById<View>(R.id.llAlignBottom).scrolledIntoView().tapAtItsCentre()
        settle { photo().componentNormalizedCenterY > y }
        // Middle, left dimmed by the first align's status before (the second align's effect equalled the first's, so it was not delivered), moves it back up
        val bottom = photo().componentNormalizedCenterY
        position.findViewById<View>(R.id.llAlignMiddle).scrolledIntoView().tapAtItsCentre()
        settle { photo().componentNormalizedCenterY < bottom }
        // on the Nudge tab, the up arrow moves it by its step, a thousandth of the page
        position.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.tapAtItsCentre()
        val pager = position.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        val up = position.findViewById<View>(R.id.ivNudgeTop)
        settle { pager.currentItem == 1 && pager.scrollState == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE && up.isShown }
        val middle = photo().componentNormalizedCenterY
        up.scrolledIntoView().tapAtItsCentre()
        settle { kotlin.math.abs(middle - photo().componentNormalizedCenterY - 0.001f) < 0.0001f }
        position.dismiss()
        val layer = openPanel(activity, R.string.editor_layer_title)
        layer.assertEveryWordReads()
        fun above() = withState(viewModel) { it.draft!!.layerOrder!! }.let { it.indexOf(id) > it.indexOf(photos.single { other -> other != id }) }
        for ((order, front) in listOf(R.id.tvFront to true, R.id.tvBack to false)) {
            layer.findViewById<View>(order).tapAtItsCentre()
            settle { above() == front }
        }
        close(controller)
    }

    /** The layer manager's title, Select and rows read on its sheet, a row is one line so that a text's and two photos' rows show at once, and a finger's Select and tap on the text's row select it. */
    @Test
    fun theLayerManagersWordsReadAndItsOneLineRowsShowAtOnce() {
        val (controller, activity) = openEditor()
        val viewModel = activity.viewModel()
        addPhotos(activity, 2)
        viewModel.addText(activity.displayInfo())
        waitUntil { withState(viewModel) { it.draft?.subtitleItems?.size } == 1 }
        activity.functionalViewDelegate.setLayerManagerEnabled()
        val list = activity.functionalViewDelegate.layerManagerDelegate.let { it.javaClass.getDeclaredField("layerMenuLayout").apply { isAccessible = true }.get(it) as View }.findViewById<RecyclerView>(R.id.rvList)!!
        settle { list.isShown && list.adapter?.itemCount == 3 }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.assertEveryWordReads()
        // the three rows lie within the list (a row of nine views stacked took the whole sheet)
        assertEquals(3, list.childCount)
        assertTrue((0 until list.childCount).all { list.getChildAt(it).run { height > 0 && bottom <= list.height } })
        sheet.findViewById<View>(R.id.tvSelect).tapAtItsCentre()
        val text = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvDisplay) }.single { it.isShown }
        text.tapAtItsCentre()
        settle { sheet.findViewById<TextView>(R.id.tvTitle).text == app.getString(R.string.editor_menu_layer_manager_selected_count).format(1) }
        close(controller)
    }
}
