package com.fendevan.template.ui.filledit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import app.common.TestApplication
import androidx.room.Room
import app.common.CommonApplication
import app.factory2.NetworkMonitor
import app.lanrezo.LanreZoUpdatePrefs
import app.material.MaterialFetcher
import app.materials.di.MaterialGraphForTests
import app.network.NetworkStatusProvider
import app.store.MaterialSearchHistory
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelFactory
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelProvider
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import viewmodel.factory.ViewModelFactory
import app.media2.SliceHelper
import androidx.recyclerview.widget.RecyclerView
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import com.fendevan.template.TemplateFillEditArgument
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.draft.addSubtitleItem
import com.fendevan.flow.ui.editor.domain.TemplateSubtitleFactory
import com.fendevan.template.ui.filledit.controller.TemplateFillEditSubtitleController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.didi.drouter.api.DRouter
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.util.UUID
import android.app.Application
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.core.MediaApplication
import android.app.Dialog
import com.fendevan.flow.readsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.mediaselector.ui.MatisseActivity
import org.robolectric.shadows.ShadowDialog
import android.app.Activity
import app.permission.ParcelUtils
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.ui.trim.TrimAndCropActivity
import org.robolectric.android.controller.ActivityController

/**
 * The template fill screen (/template/fill) opens on a saved template draft: the route's interceptor
 * hands it a copy of the draft, its view model loads the copy's page, and the clip list offers the
 * draft's fillable slot; a tap on a text's row selects the text, and a second opens its input. A filled slot's
 * clip menu reads, and its Filter and Replace open the filter sheet and the media picker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TemplateFillEditActivityTest {

    private fun png(file: File, color: Int): File {
        file.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(condition())
    }

    private fun installGraphs(app: Application) {
        TemplateGraphForTests.install(
            TemplateRepositoryFactory.newInstance(java.lang.reflect.Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, _, _ -> error("no template api in this job") } as TemplateApi),
            emptyMap(),
            mapOf(TemplateFillEditActivity::class.java to { _: Any -> })
        )

        // The screen shares the material home's view model (its style page for image-text templates).
        val materials = MaterialsRepository()
        val component = CommonApplication.getAppComponent(app)
        val lanreZoDb = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        val lanreZoManager = LanreZoManager(
            NetworkMonitor(app), lanreZoDb.styleDao(), lanreZoDb.colorDao(),
            component.getRetrofit().create(FlowLanreZoApi::class.java), component.getAccountManager(), LanreZoUpdatePrefs(app),
        )
        val offline = object : NetworkStatusProvider {
            override fun isConnecting() = false
            override fun isWifiConnected() = false
        }
        val home = MaterialHomeViewModelFactory.create(
            { MaterialFetcher(materials, offline) }, { materials }, { component.getAnalytics() },
            { lanreZoManager }, { MaterialSearchHistory(app) },
        )
        MaterialGraphForTests.install(
            materials,
            viewModelFactories = mapOf(
                MaterialHomeViewModel::class.java to MaterialHomeViewModelProvider.create(home).get() as ViewModelFactory<*, *>,
            ),
        )
    }

    @Test
    fun theRouteOpensTheScreenOnACopyOfTheTemplateDraftWithItsFillableSlotListed() {
        val app = RuntimeEnvironment.getApplication()
        val templateImage = png(File(app.filesDir, "tpl/fill.png"), Color.RED)
        val brief = DraftBrief().apply { setSaveDirPath(DraftManager.getInstance().getDefaultBriefSavePath(1_000_000_000L)) }
        val page = DraftPage().apply { localID = UUID.randomUUID().toString() }
        val slot = SliceHelper.sliceFromPath(templateImage.path)!!
        val (meta, draft) = runBlocking {
            CreateMultiPageAlbumViewModel.createMetaAndDraft(
                brief.saveDirPath + File.separator + page.localID, slot, 1080f, 1920f, "", "", null, false
            )
        }
        // and one text
        draft.addSubtitleItem(TemplateSubtitleFactory().createTemplateSubtitle(1), true)
        DraftManager.getInstance().save(brief, page, arrayListOf(page), meta, draft)

        installGraphs(app)

        // The route's interceptor (TemplateDraftCopyHandler) opens the screen on a copy of the template's
        // draft when the template is used from its preview (enter path 1).
        DRouter.build("/template/fill").putExtra("mavericks:arg", TemplateFillEditArgument(brief, page, meta, 1)).start(app)
        var intent: Intent? = null
        waitFor { intent = intent ?: shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(TemplateFillEditActivity::class.java.name, intent!!.component!!.className)
        val copy = intent!!.getParcelableExtra<TemplateFillEditArgument>("mavericks:arg")!!
        assertNotEquals(brief.saveDirPath, copy.draftBrief.saveDirPath)
        assertTrue(File(copy.draftMeta.saveDirPath).isDirectory)

        val activity = Robolectric.buildActivity(TemplateFillEditActivity::class.java, intent).setup().get()
        // The draft is loaded on a background thread; the clip list follows on the main looper.
        val clips = activity.findViewById<RecyclerView>(R.id.rvSlice)
        waitFor { (clips.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, clips.adapter?.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flRVContent).visibility)
        assertFalse(activity.isFinishing)

        // a tap on the text's row selects the text; a second tap opens its input
        val texts = AbstractTemplateFillEditActivity::class.java.getDeclaredField("subtitleController").apply { isAccessible = true }
            .get(activity) as TemplateFillEditSubtitleController
        waitFor { texts.subtitles?.size == 1 }
        val input = activity.findViewById<View>(R.id.rlSubtitleInput)
        texts.callback!!.onSubtitleClick(texts.subtitles!!.single())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNotEquals(View.VISIBLE, input.visibility)
        texts.callback!!.onSubtitleClick(texts.subtitles!!.single())
        waitFor { input.visibility == View.VISIBLE }
    }

    /** The screen as the route opens it on a template whose one photo slot the picker's Next filled with the user's photo. */
    private fun openOnAFilledSlot(app: Application): ActivityController<TemplateFillEditActivity> {
        val brief = DraftBrief().apply { setSaveDirPath(DraftManager.getInstance().getDefaultBriefSavePath(1_000_000_002L)) }
        val page = DraftPage().apply { localID = UUID.randomUUID().toString() }
        val (meta, draft) = runBlocking {
            CreateMultiPageAlbumViewModel.createMetaAndDraft(
                brief.saveDirPath + File.separator + page.localID,
                SliceHelper.sliceFromPath(png(File(app.filesDir, "tpl/slot.png"), Color.RED).path)!!, 1080f, 1920f, "", "", null, false
            )
        }
        // the template keeps its own draft beside the page (TemplateDraft.json), and the picker's Next fills its slot
        File(meta.templateDraftPath).apply { parentFile!!.mkdirs() }.writeText(MediaApplication.getInstance2().gson.toJson(draft))
        val photo = SliceHelper.sliceFromPath(png(File(app.filesDir, "pick/photo.png"), Color.BLUE).path)
        runBlocking { replaceSlice(draft.videoSlices.single(), photo, draft.fillCropMode, false) }
        DraftManager.getInstance().save(brief, page, arrayListOf(page), meta, draft)
        installGraphs(app)

        DRouter.build("/template/fill").putExtra("mavericks:arg", TemplateFillEditArgument(brief, page, meta, 1)).start(app)
        var intent: Intent? = null
        waitFor { intent = intent ?: shadowOf(app).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(TemplateFillEditActivity::class.java, intent).setup()
    }

    /**
     * A touch on a slot filled with the user's photo opens its clip menu, whose entries read on
     * the menu's own background (their dark words were drawn straight over the page's black); its Filter opens the
     * filter sheet and its Replace the media picker.
     */
    @Test
    fun aFilledSlotsMenuReadsAndItsFilterAndReplaceOpenTheSheetAndThePicker() {
        val app = RuntimeEnvironment.getApplication()
        val controller = openOnAFilledSlot(app)
        val activity = controller.get()
        val clips = activity.findViewById<RecyclerView>(R.id.rvSlice)
        waitFor { clips.childCount > 0 }
        // the slot's clip menu, the screen's edit popup
        val popup = AbstractTemplateFillEditActivity::class.java.getDeclaredField("editPopup").apply { isAccessible = true }.get(activity) as PopupWindow
        fun openMenu(): View {
            clips.getChildAt(0).tapAtItsCentre()
            waitFor { popup.isShowing && popup.contentView.height > 0 }
            return popup.contentView
        }

        // a photo's entries: each at least 24 dp high and across the menu (as wide as its longest word), its word reading
        // on what is drawn behind it
        val menu = openMenu()
        val least = 24 * app.resources.displayMetrics.density
        val entries = listOf(R.id.llMenuFilter, R.id.llMenuReplace, R.id.llMenuReset, R.id.llMenuSound, R.id.llMenuTrimAndCrop)
            .map { menu.findViewById<ViewGroup>(it) }.filter { it.isShown }
        assertEquals(listOf(app.getString(R.string.editor_menu_filter), app.getString(R.string.template_replace), "Trim and crop"),
            entries.map { (it.getChildAt(0) as TextView).text.toString() })
        entries.forEach { entry ->
            val word = entry.getChildAt(0) as TextView
            assertTrue("${word.text}: ${entry.width}x${entry.height} px", entry.height >= least && entry.width == menu.width)
            assertTrue("${word.text} on its page", word.readsOnItsPage())
        }

        // Filter opens the filter sheet, whose Cancel closes it (the entries are clicked: under the tests' text measure,
        // a pixel a character, the menu is 13 px wide)
        menu.findViewById<View>(R.id.llMenuFilter).performClick()
        var sheet: Dialog? = null
        waitFor { sheet = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && (it.findViewById<View>(R.id.ivFilterCancel)?.width ?: 0) > 0 }; sheet != null }
        assertFalse(popup.isShowing)
        sheet!!.findViewById<View>(R.id.ivFilterCancel).tapAtItsCentre()
        waitFor { !sheet!!.isShowing }

        // Replace opens the media picker
        openMenu().findViewById<View>(R.id.llMenuReplace).performClick()
        var picker: Intent? = null
        waitFor { picker = picker ?: generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == MatisseActivity::class.java.name }?.intent; picker != null }
        assertFalse(popup.isShowing)
        controller.pause().stop().destroy()
    }

    /** A slot's trim and crop, confirmed, is kept in the draft and is the slot that later edits go to. */
    @Test
    fun aTrimAndCropResultReplacesTheSlotInTheDraftAndTheSelection() {
        val controller = openOnAFilledSlot(RuntimeEnvironment.getApplication())
        val activity = controller.get()
        val clips = activity.findViewById<RecyclerView>(R.id.rvSlice)
        waitFor { clips.childCount > 0 }
        val popup = AbstractTemplateFillEditActivity::class.java.getDeclaredField("editPopup").apply { isAccessible = true }.get(activity) as PopupWindow
        clips.getChildAt(0).tapAtItsCentre()
        waitFor { popup.isShowing }
        popup.contentView.findViewById<View>(R.id.llMenuTrimAndCrop).performClick()
        var trim: Intent? = null
        waitFor { trim = trim ?: generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == TrimAndCropActivity::class.java.name }?.intent; trim != null }

        // the trim screen hands back its own copy of the slot, cropped
        val cropped = ParcelUtils.copyParcelableOrNull(trim!!.getParcelableArrayListExtra<VideoSlice>("extra_video_slices")!!.single())!!
            .apply { setCropRectF(0.1f, 0.2f, 0.6f, 0.7f) }
        shadowOf(activity).receiveResult(trim!!, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_video_slices", arrayListOf(cropped)))
        val viewModel = (AbstractTemplateFillEditActivity::class.java.getDeclaredField("templateFillEditViewModel\$delegate").apply { isAccessible = true }
            .get(activity) as Lazy<*>).value as TemplateFillEditViewModel
        waitFor { withState(viewModel) { it.draft!!.videoSlices.single().cropRectF == cropped.cropRectF && it.currentVideoSlice?.cropRectF == cropped.cropRectF } }
        controller.pause().stop().destroy()
    }
}
