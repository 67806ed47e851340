package com.fendevan.flow.ui.editor

import android.content.Intent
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
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.editor.domain.CanvasHeightAdjuster
import com.fendevan.flow.ui.editor.domain.ClearBackgroundApplier
import com.fendevan.flow.ui.editor.domain.ClipboardReader
import com.fendevan.flow.ui.editor.domain.ComponentClipboardCopier
import com.fendevan.flow.ui.editor.domain.CreateDalnoRelByMaterial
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
import com.fendevan.data.bean.DalnoRel
import com.airbnb.mvrx.withState
import dagger.android.AndroidInjector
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
import viewmodel.factory.ViewModelFactory
import javax.inject.Provider

/**
 * Opening a design (job 19): the editor opens on a one-page draft made as the custom size screen
 * makes it, shows that page in its pager with the page's edit panel, and the panel holds the page's
 * canvas slice and draws over the page's canvas at the draft's aspect. Undo and redo (job 59) step the
 * draft back and forth through its added texts while the pager shows the page again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FlowEditorActivityTest {

    private val app = RuntimeEnvironment.getApplication() as TestApplication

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
                Provider { SubtitleStateCopier() }, Provider { CreateDalnoRelByMaterial(LanreZoColorPicker()) },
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
        waitUntil { panel.drawer.showingComponents.any { it is DalnoRel } }
        // and draws over the page's canvas, at the draft's 9:16
        val area = panel.drawer.displayArea
        assertTrue(area.width() > 0f)
        assertEquals(1080f / 1920f, area.width() / area.height(), 0.01f)
        // the editor's background work ends with the screen
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun undoAndRedoStepThroughTwoAddedTextsWithThePageShown() {
        bindGraph()
        val brief = runBlocking { DesignSizeViewModel.createTemplateFor(1080f, 1920f, "PX", "", null) }
        val intent = Intent(app, FlowEditorActivity::class.java).putExtra("KEY_PARAM_DRAFT_BRIEF", brief)
        val controller = Robolectric.buildActivity(FlowEditorActivity::class.java, intent).setup()
        val activity = controller.get()
        waitUntil { activity.draftPageViewDelegate.getCurrentFragment()?.getFlowEditorPanel() != null }
        @Suppress("UNCHECKED_CAST")
        val viewModel = (FlowEditorActivity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
            .get(activity) as Lazy<FlowEditorViewModel>).value
        // the texts of the draft that the shown page holds
        val texts = {
            val page = activity.draftPageViewDelegate.getCurrentFragment()
            if (page?.view?.isAttachedToWindow != true) -1 else withState(page.draftPageEditorViewModel) { it.draft?.subtitleItems?.size ?: 0 }
        }

        // the root menu's Text item, twice
        viewModel.addText(null)
        waitUntil { texts() == 1 }
        viewModel.addText(null)
        waitUntil { texts() == 2 }
        activity.findViewById<View>(R.id.ivUndo)!!.performClick()
        waitUntil { texts() == 1 }
        activity.findViewById<View>(R.id.ivRedo)!!.performClick()
        waitUntil { texts() == 2 }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
