/*
 * Robolectric tests that drive the template-selection screen end to end on the feed fixture.
 * `open` installs view-model factories and member injectors into the feed's graph. It then starts
 * the screen from a bare host activity with the given extras and builds the activity from the
 * intent that launch recorded. The first test waits for the feed's categories and checks the list
 * intent sent by "see more". The second saves a two-photo draft and walks the preview, media
 * picker and fill screen in turn, building each from the intent the previous one started, and
 * checks that the photos and the extras arrive intact.
 */
package com.fendevan.template.ui.selecttemplate

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.common.CommonApplication
import app.media2.SliceHelper
import com.airbnb.mvrx.withState
import com.facebook.drawee.backends.pipeline.Fresco
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.mediaselector.FakeMediaStore
import com.fendevan.template.TemplateFillEditArgument
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.TemplateInfo
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.filledit.TemplateFillEditActivity
import com.fendevan.template.ui.preview.TemplatePreviewActivity
import com.fendevan.template.ui.preview.TemplatePreviewAssistedFactory
import com.fendevan.template.ui.preview.TemplatePreviewFragment
import com.fendevan.template.ui.preview.TemplatePreviewViewModel
import com.fendevan.template.ui.preview.TemplatePreviewViewModelFactory
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaActivity
import com.fendevan.videogenerator.draft.DraftManager
import java.io.File
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import app.prefs.DevicePreferences
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.ui.discovery.AbstractTemplatesControllerMembersInjector
import com.fendevan.template.ui.discovery.DiscoveryControllerFactory
import com.fendevan.template.ui.discovery.DiscoveryFeedForTests
import com.fendevan.template.ui.list.TemplateListActivity
import dagger.internal.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory

/**
 * Picking a template for an existing draft: the screen shows the discovery feed, and a
 * category's "see more" opens that category's list for the feed's creation type; a template used from
 * it fills its slots with the draft's photos and hands the hand-off's extras on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SelectTemplateActivityTest {

    /**
     * Read through a getter on each access instead of being stored in a field.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    /**
     * JUnit builds a new test instance per test method, so each test gets its own feed fixture and
     * database.
     */
    private val feed = DiscoveryFeedForTests()

    @After
    fun tearDown() = feed.db.close()

    /** The screen as the hand-off and the size screen start it from their own activity, on the feed. */
    private fun open(extras: Bundle): SelectTemplateActivity = with(feed) {
        // The component is fetched once here, but the preview factory's lambdas ask it for the
        // account manager and analytics only when the view model is created.
        val component = CommonApplication.getAppComponent(app)
        // The first map ties view-model classes to their factories. The second ties screens to
        // injector lambdas: the selection screen gets a discovery controller that already has
        // device preferences, and the preview fragment's entry injects nothing.
        install(
            mapOf(
                CreateMultiPageAlbumViewModel::class.java to CreateMultiPageAlbumAssistedFactory.create(CreateMultiPageAlbumViewModel_Factory.create(Provider { app })).get() as ViewModelFactory<*, *>,
                TemplatePreviewViewModel::class.java to TemplatePreviewAssistedFactory.create(
                    TemplatePreviewViewModelFactory.create({ app }, { component.getAccountManager() }, { component.getAnalytics() })
                ).get() as ViewModelFactory<*, *>,
            ),
            mapOf(SelectTemplateActivity::class.java to { activity: Any ->
                val controller = DiscoveryControllerFactory.newInstance(app)
                // Device preferences go into the controller before the controller is handed to the
                // activity.
                AbstractTemplatesControllerMembersInjector.injectDevicePreference(controller, DevicePreferences(app))
                SelectTemplateActivity_MembersInjector.injectDiscoveryController(activity as SelectTemplateActivity, controller)
            }, TemplatePreviewFragment::class.java to { _: Any -> }),
        )
        // `start` needs an activity to launch from; the shadow application records the launch
        // instead of running it.
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SelectTemplateActivity.start(caller, false, extras)
        // The screen is built from the intent `start` recorded, so it sees the extras exactly as
        // `start` packed them. `nextStartedActivity` also consumes that intent.
        Robolectric.buildActivity(SelectTemplateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Writes an 8×8 single-colour PNG into `filesDir` and returns the file. Each call gets a
     * different colour, so the files' bytes differ and later byte comparisons can tell the draft
     * photos from the template's slot images.
     */
    private fun png(name: String, color: Int) = File(app.filesDir, "$name.png").also { file ->
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun theFeedLoadsAndSeeMoreOpensTheCategoryList() = with(feed) {
        val activity = open(Bundle())
        // The test idles until the controller reports 10 loaded categories. The keys of the
        // state's category map must then be the first ten feed categories, in order.
        idleUntil { activity.controller.loadedCategories() == 10 }
        assertEquals(categories.take(10), activity.controller.state!!.templateCategoryChildren.keys.toList())

        // "See more" is simulated for the third category (index 2). The started intent must open
        // the list screen with that category's id and the creation type as extras.
        activity.controller.callback!!.onSeeMoreClicked(categories[2])
        val list = shadowOf(app).nextStartedActivity
        assertEquals(TemplateListActivity::class.java.name, list.component!!.className)
        assertEquals("c3", list.getStringExtra("EXTRA_CATEGORY_ID"))
        assertEquals(4, list.getIntExtra("EXTRA_CREATION_TYPE", 0))
    }

    @Test
    fun aTemplatePickedForADraftFillsItsSlotsWithTheDraftsPhotosAndTheHandOffsExtrasGoOn() = with(feed) {
        // The fake media store and Fresco are set up before any screen that loads or picks images
        // is built.
        FakeMediaStore.install()
        Fresco.initialize(app)
        // the hand-off's draft of two photos, with the companion app's action and pass-back extra
        val photos = listOf(png("beach", Color.BLUE), png("dune", Color.YELLOW))
        // The brief gets a save directory under `filesDir`. `createAndSaveDraft` stores it with a
        // 720×1280 render ratio and one slice per photo, in the order beach then dune.
        val draft = DraftBrief().apply { setName("cover"); setSaveDirPath(File(app.filesDir, "drafts/cover").path) }
        DraftManager.getInstance().createAndSaveDraft(draft, Draft().apply {
            renderRatioWidth = 720; renderRatioHeight = 1280; videoSlices = ArrayList(photos.map { SliceHelper.sliceFromPath(it.path)!! })
        })
        // The hand-off extras are the draft brief, an editor action and a pass-back id. The last
        // two must reach the fill screen unchanged.
        val activity = open(Bundle().apply {
            putParcelable("EXTRA_ADDITION_EXTRAS_SELECTED_DRAFT_BRIEF", draft)
            putString("EXTRA_PARAM_EDITOR_ACTION", "com.fendevan.flow.vn_to_flow_edit_cover_with_template")
            putString("PASS_BACK_ID", "x1")
        })
        // a stored template of two photo slots, opened in the preview
        val slots = listOf(png("slot1", Color.RED), png("slot2", Color.GREEN)).map { SliceHelper.sliceFromPath(it.path)!! }
        // A media-type template with two slots and creation type 4. Its imported folder is built
        // from the two slot slices by `TemplateGraphForTests.templateFolder`.
        val template = ImportedTemplate().apply {
            setUUID("two-slots")
            templateInfo = TemplateInfo(creation_type = 4, title = "Two")
            templateType = ImportedTemplate.TEMPLATE_TYPE_MEDIA
            templateImportedFolderPath = TemplateGraphForTests.templateFolder(File(app.filesDir, "two-slots"), slots).path
        }
        // Simulates tapping the only template of a one-item list at position 0. The preview
        // activity is then built from the intent that tap started.
        activity.controller.callback!!.onTemplateClicked(listOf(template), template, 0)
        val preview = Robolectric.buildActivity(TemplatePreviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // "use" opens the picker with the draft's photos in the template's slots
        var picker: Intent? = null
        // Each round clicks the preview fragment's progress button, but only once its view exists
        // and only while no picker intent has been seen. Each round also pops the next for-result
        // launch. Intents for other screens are consumed and dropped, so the loop ends at the
        // first launch of the media picker.
        idleUntil {
            preview.supportFragmentManager.fragments.filterIsInstance<TemplatePreviewFragment>().firstOrNull()?.view
                ?.findViewById<View>(com.fendevan.template.R.id.progressButton)?.takeIf { picker == null }?.performClick()
            picker = shadowOf(preview).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == SelectTemplateMediaActivity::class.java.name }
            picker != null
        }
        // The picker is built from the captured intent. The test waits until its state becomes
        // enabled and then expects the edit media paths to be the draft's photos, in draft order.
        val select = Robolectric.buildActivity(SelectTemplateMediaActivity::class.java, picker).setup().get()
        idleUntil { withState(select.viewModel) { it.isEnable } }
        assertEquals(photos.map { it.path }, withState(select.viewModel) { state -> state.editMedias.map { it.path } })

        // Next opens the fill screen on them, with the hand-off's extras for the editor
        select.findViewById<View>(com.fendevan.template.R.id.btNext).performClick()
        // After Next, started intents are drained until one targets the fill screen. `fill ?:`
        // keeps the first match, so later rounds do not overwrite it.
        var fill: Intent? = null
        idleUntil {
            fill = fill ?: generateSequence { shadowOf(select).nextStartedActivity }
                .firstOrNull { it.component?.className == TemplateFillEditActivity::class.java.name }
            fill != null
        }
        assertEquals(TemplateFillEditActivity::class.java.name, fill!!.component!!.className)
        // Slices are compared by the bytes of their data files, not by path. The fill screen may
        // get copies elsewhere, but each must hold the matching draft photo, in order.
        assertEquals(photos.map { it.readBytes().toList() },
            fill!!.getParcelableExtra<TemplateFillEditArgument>("mavericks:arg")!!.videoSlices.map { File(it.dataPath).readBytes().toList() })
        // Both hand-off extras must come through to the fill screen's intent unchanged.
        assertEquals("x1", fill!!.getStringExtra("PASS_BACK_ID"))
        assertEquals("com.fendevan.flow.vn_to_flow_edit_cover_with_template", fill!!.getStringExtra("EXTRA_PARAM_EDITOR_ACTION"))
    }
}
