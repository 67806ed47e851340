/*
 * Runs the filter-apply route end to end under Robolectric. The route starts
 * FlowFilterUseActivity, which asks MatisseActivity for a result with request code 1001. The test
 * builds the picker from that request, confirms two generated PNG slices on it, and hands the
 * picker's result back to the filter screen by hand. It then polls the started activities until
 * FlowEditorActivity appears. Each page of the DraftBrief in that intent must hold one sticker
 * with the picked path, filter id 7 and intensity 0.6.
 */
package com.fendevan.flow.ui.filter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.common.TestApplication
import app.media2.SliceHelper
import com.facebook.drawee.backends.pipeline.Fresco
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.filter.Filter
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.mediaselector.FakeMediaStore
import com.fendevan.mediaselector.R
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendevan.mediaselector.ui.MatisseActivity
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumAssistedFactory
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel_Factory
import dagger.internal.Provider
import mediaselector.config.MediaSelectionConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import viewmodel.factory.ViewModelFactory
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * `/flow/filter/apply` opens the picker (its grid in three columns) with the given filter; the picked photos come back
 * with the filter applied and become a one-page-per-photo album draft that opens in the editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FlowFilterUseActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication

    // the picker's options are one shared object
    @After
    fun tearDown() {
        // Resetting to defaults keeps the three-column setting from this route out of later tests.
        MediaSelectionConfig.createWithDefaults()
    }

    /**
     * Polls done() for up to 10 seconds, advancing the main looper 50 ms per round and sleeping 20
     * ms so background threads can post their work; on timeout it returns quietly and the later !!
     * fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun pickedPhotosBecomeAnAlbumDraftWithTheFilterInTheEditor() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        FakeMediaStore.install()
        Fresco.initialize(app)
        // Every call on this TemplateApi proxy throws, so the flow passes only if no template
        // request is made.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, _, _ -> error("no template api in this job") } as TemplateApi
        // Registers a CreateMultiPageAlbumViewModel factory under that class, so that view model
        // is built with the test application.
        TemplateGraphForTests.install(TemplateRepositoryFactory.newInstance(api), mapOf(CreateMultiPageAlbumViewModel::class.java to
            CreateMultiPageAlbumAssistedFactory.create(CreateMultiPageAlbumViewModel_Factory.create(Provider { app })).get() as ViewModelFactory<*, *>))
        // Filter id 7 and intensity 0.6 are the values later expected on every page.
        val filter = Filter("warm", false, true, 0L, 0L, 0L, 7, 0, 0.6f, "", null, groupUUID = "g", groupCategory = "Warm", name = "Warm")

        Router.build("/flow/filter/apply").putExtra("EXTRA_APPLY_FILTER", filter).start(app)
        // Idling lets Router's start go through before nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Building from the recorded intent passes EXTRA_APPLY_FILTER to the screen.
        val screen = Robolectric.buildActivity(FlowFilterUseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, request.intent.component!!.className)
        assertEquals(1001, request.requestCode)

        // the picker lays out its grid in the asked three columns
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, request.intent).setup().get()
        // Waits until the media store has delivered items, so the grid and its layout manager are
        // in place.
        FakeMediaStore.idleUntil { (picker.findViewById<RecyclerView>(R.id.recyclerview)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, (picker.findViewById<RecyclerView>(R.id.recyclerview).layoutManager as GridLayoutManager).spanCount)

        // it confirms two photos and hands them back with the filter applied
        val photos = listOf(Color.BLUE, Color.RED).mapIndexed { i, color ->
            val png = File(app.filesDir, "pick/photo$i.png").apply { parentFile!!.mkdirs() }
            // Each photo is an 8×6 PNG in one colour; the two colours keep the files distinct.
            png.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            SliceHelper.sliceFromPath(png.path)!!
        }
        // Calls the confirm callback directly instead of tapping, with null as its first argument.
        picker.onSelectionConfirmed(null, ArrayList(photos))
        // The test delivers the picker's result intent to the filter screen itself, since the
        // result is not routed between the two activities here.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        var editor: Intent? = null
        idleUntil {
            // Drains started intents until one targets the editor; any others are discarded.
            editor = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == FlowEditorActivity::class.java.name }
            editor != null
        }
        val brief = editor!!.getParcelableExtra<DraftBrief>("KEY_PARAM_DRAFT_BRIEF")!!
        val pages = brief.loadCurrentDrafts().map { it.stickerItems!!.single().stickerDalnoRel }
        // The page order must match the order in which the photos were picked.
        assertEquals(photos.map { it.imagePath }, pages.map { it.imagePath })
        pages.forEach { photo ->
            assertEquals(7, photo.filterId)
            assertEquals(0.6f, photo.filterIntensity, 0f)
        }
    }
}
