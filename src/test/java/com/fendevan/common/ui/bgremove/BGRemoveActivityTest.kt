/*
 * Drives BGRemoveActivity end to end under Robolectric. bindGraph fills the test application's
 * injector and view-model factory maps by hand. open writes three 16x16 PNG files (the photo, an
 * earlier cut-out and its mask) and starts the activity with a BGRemoveArgument under the
 * "mavericks:arg" extra. It then waits until the smart layer shows a mask. Each test taps through
 * the screen and reads the activity's result through its shadow.
 */
package com.fendevan.common.ui.bgremove

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageView
import app.common.TestApplication
import app.prefs.DebugPreferences
import app.prefs.RemoveBgPreferences
import com.fendevan.common.R
import com.fendevan.common.ui.bgremove.widget.BGRemoveModifyAreaFragment
import com.fendevan.common.ui.bgremove.widget.BGRemoveModifyAreaFragment_MembersInjector
import com.fendevan.common.ui.bgremove.widget.BGRemoveSmartFragment
import com.fendevan.common.ui.bgremove.widget.BGRemoveSmartFragment_MembersInjector
import com.fendevan.common.ui.bgremove.widget.cutoutstroke.BGRemoveCutoutStrokeFragment
import com.fendevan.common.ui.bgremove.widget.cutoutstroke.BGRemoveCutoutStrokeFragment_MembersInjector
import com.fendevan.common.ui.bgremove.widget.cutoutstroke.CutoutStrokeTypeController
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flow.ui.debug.InMemoryMMKV
import dagger.android.AndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory
import java.io.File
import javax.inject.Provider

/**
 * Removing a photo's background: the screen opens on the photo's earlier cut-out, shows it on the
 * smart layer, and Done hands the cut-out, its mask and the stroke back to the editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BGRemoveActivityTest {

    /**
     * The cast reaches the injectorFactories and viewModelFactories maps that bindGraph fills.
     */
    private val app = RuntimeEnvironment.getApplication() as TestApplication

    /**
     * Polls every 20 ms for up to 10 seconds, running pending main-looper tasks each round so
     * posted UI work happens.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Checked once more after the loop, so a timeout shows as a failed assertion rather than a
        // silent return.
        assertTrue(done())
    }

    /**
     * Writes a solid-colour 16x16 PNG, creating its folders first, and returns its path for the
     * slice's fields.
     */
    private fun png(file: File, color: Int): String {
        file.parentFile!!.mkdirs()
        file.outputStream().use {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return file.path
    }

    /** what App's graph binds for the screen, its three layers and its view model */
    private fun bindGraph() {
        // One RemoveBgPreferences instance is shared by both layers that take it and by the
        // setting changed at the end.
        val removeBgPreferences = RemoveBgPreferences(app)
        // The activity gets an injector that injects nothing.
        app.injectorFactories[BGRemoveActivity::class.java] = Provider {
            AndroidInjector.Factory<BGRemoveActivity> { AndroidInjector { } }
        }
        app.injectorFactories[BGRemoveSmartFragment::class.java] = Provider {
            AndroidInjector.Factory<BGRemoveSmartFragment> {
                AndroidInjector {
                    // Sets the fragment's fields through its Dagger MembersInjector, one call per
                    // injected member.
                    BGRemoveSmartFragment_MembersInjector.injectDebugPreference(it, DebugPreferences(app))
                    BGRemoveSmartFragment_MembersInjector.injectCommonTipPreferences(it, removeBgPreferences)
                }
            }
        }
        app.injectorFactories[BGRemoveModifyAreaFragment::class.java] = Provider {
            AndroidInjector.Factory<BGRemoveModifyAreaFragment> {
                AndroidInjector { BGRemoveModifyAreaFragment_MembersInjector.injectCommonTipPreferences(it, removeBgPreferences) }
            }
        }
        app.injectorFactories[BGRemoveCutoutStrokeFragment::class.java] = Provider {
            AndroidInjector.Factory<BGRemoveCutoutStrokeFragment> {
                // Each injection of the stroke fragment gets a new CutoutStrokeTypeController.
                AndroidInjector { BGRemoveCutoutStrokeFragment_MembersInjector.injectController(it, CutoutStrokeTypeController()) }
            }
        }
        // Builds the assisted factory over a provider of the application and files it as the
        // factory for BGRemoveViewModel.
        app.viewModelFactories[BGRemoveViewModel::class.java] = BGRemoveViewModel_AssistedFactory_Impl.create(
            BGRemoveViewModel_Factory.create(Provider { app })
        ).get() as ViewModelFactory<*, *>
        // the cut-out is not also filed as a material here
        removeBgPreferences.setSaveImageToMaterialLib(false)
    }

    /**
     * A getter, so filesDir is read from the application on each use.
     */
    private val draftDir get() = File(app.filesDir, "drafts/d1")
    /**
     * The stroke stored on the photo; the first test expects an equal stroke back.
     */
    private val stroke = CutoutStroke(type = 3, distance = 20f, size = 30f, color = Color.GREEN)

    /** a photo with an earlier cut-out, opened as the editor's route hands it over */
    private fun open(): Pair<BGRemoveActivity, VideoSlice> {
        bindGraph()
        val photo = VideoSlice().apply {
            type = VideoSlice.TYPE_IMAGE
            imagePath = png(File(app.filesDir, "photos/cat.png"), Color.RED)
            // The dimensions match the 16x16 bitmaps that png writes.
            imageWidth = 16
            imageHeight = 16
            // The cut-out and mask sit in the draft folder that the argument also names.
            imageRemoveBgPath = png(File(draftDir, "cat_cutout.png"), Color.BLUE)
            imageRemoveBgMaskPath = png(File(draftDir, "cat_mask.png"), Color.WHITE)
            cutoutStroke = stroke
        }
        val intent = Intent(app, BGRemoveActivity::class.java)
            .putExtra("mavericks:arg", BGRemoveArgument(draftDir.path, "", photo))
        // setup takes the activity through create, start and resume, so its fragments exist
        // afterwards.
        val activity = Robolectric.buildActivity(BGRemoveActivity::class.java, intent).setup().get()
        // the earlier cut-out comes back as the smart layer's result
        val smart = activity.supportFragmentManager.findFragmentByTag("BGRemoveSmartFragment")!!
        // The mask drawable appears only after asynchronous work, so open polls until it is set.
        waitUntil { smart.requireView().findViewById<ImageView>(R.id.ivMask).drawable != null }
        return activity to photo
    }

    @Test
    fun theEarlierCutOutIsShownAndDoneReturnsItWithItsMaskAndStroke() {
        val (activity, photo) = open()

        activity.findViewById<android.view.View>(R.id.tvDone).performClick()
        // Done finishes the activity only after further work completes, so the test waits for
        // isFinishing.
        waitUntil { activity.isFinishing }
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(photo.imageRemoveBgPath, result.resultIntent.getStringExtra("EXTRA_REMOVE_BG_IMAGE_PATH"))
        assertEquals(photo.imageRemoveBgMaskPath, result.resultIntent.getStringExtra("EXTRA_REMOVE_BG_MASK_PATH"))
        // Checked for null first, so a missing extra fails on its own before the equality check.
        assertNotNull(result.resultIntent.getParcelableExtra<CutoutStroke>("EXTRA_REMOVE_CUTOUT_STROKE"))
        // Compared with equals against the type, distance, size and colour set on the slice.
        assertEquals(stroke, result.resultIntent.getParcelableExtra<CutoutStroke>("EXTRA_REMOVE_CUTOUT_STROKE"))
    }

    @Test
    fun theBackgroundButtonCyclesThePreviewBackgroundAndBackCancels() {
        val (activity, _) = open()
        val smart = activity.supportFragmentManager.findFragmentByTag("BGRemoveSmartFragment")!!.requireView()
        // transparent first, then black (the button shows the colour after it: white)
        smart.findViewById<android.view.View>(R.id.ivBackgroundColor).performClick()
        // The colour is read from the preview's ColorDrawable; any other background gives null and
        // keeps the wait going.
        waitUntil { (smart.findViewById<android.view.View>(R.id.layoutPreview).background as? ColorDrawable)?.color == Color.BLACK }
        smart.findViewById<android.view.View>(R.id.ivBackgroundColor).performClick()
        // A second tap moves the preview on to white.
        waitUntil { (smart.findViewById<android.view.View>(R.id.layoutPreview).background as? ColorDrawable)?.color == Color.WHITE }

        // Back finishes at once, with no waiting, and leaves the result as cancelled.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aStrokeTypeChosenOnTheStrokeLayerIsReturnedWithTheCutOut() {
        val (activity, _) = open()
        val smart = activity.supportFragmentManager.findFragmentByTag("BGRemoveSmartFragment")!!.requireView()
        // Opens the stroke layer; idling the main looper lets the fragment change take effect
        // before the lookup.
        smart.findViewById<android.view.View>(R.id.tvCutoutStroke).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val strokeLayer = activity.supportFragmentManager.findFragmentByTag("BGRemoveCutoutStrokeFragment")!!
        assertTrue(strokeLayer.isVisible)

        // the second stroke type, "single layer" (type 1), in the layer's type list
        val types = strokeLayer.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvStrokeType)
        // Measured and laid out by hand at 1080x200 so the list creates view holders that can be
        // tapped.
        types.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY)
        )
        types.layout(0, 0, 1080, 200)
        waitUntil { types.findViewHolderForAdapterPosition(1) != null }
        // The tap goes to the item's clickArea view, not to the row itself.
        types.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.clickArea).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming closes the stroke layer, and the smart layer must be visible again.
        strokeLayer.requireView().findViewById<android.view.View>(R.id.ivStrokeConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("BGRemoveSmartFragment")!!.isVisible)

        activity.findViewById<android.view.View>(R.id.tvDone).performClick()
        waitUntil { activity.isFinishing }
        // The returned stroke has type 1 in place of the slice's type 3.
        assertEquals(1, shadowOf(activity).resultIntent.getParcelableExtra<CutoutStroke>("EXTRA_REMOVE_CUTOUT_STROKE")!!.type)
    }
}
