/*
 * Runs the design size screen inside the full App, started through a device object over a prepared
 * folder, and follows each flow from the route through the intents it starts. Each test first sets
 * CommonInjector's private injectionPending field on ComponentFactory by reflection and only then
 * starts the device; tearDown stops the device after every test. Views are found by walking the
 * hierarchy for an exact text or a type, and asynchronous work is awaited by a loop that idles the
 * main looper. Screens are built from intents popped off the application's shadow queue, and the
 * picker's result is fed back to the size screen by hand.
 */
package com.fendevan.flow.ui.size

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di3.ComponentFactory
import app.template.TemplatePrefs
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.mediaselector.FakeMediaStore
import com.fendevan.mediaselector.internal.ui.widget.MediaGrid
import com.fendevan.mediaselector.ui.MatisseActivity
import com.fendevan.template.ui.selecttemplate.SelectTemplateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import injection.CommonInjector
import router.Router
import java.io.File

/**
 * The design size screen as App's graph injects it: `/flow/design_size` (the projects page's create button)
 * lists the server's suggested canvas sizes; a tapped size becomes a one-page draft that opens in
 * the editor, and the size screen closes. Its "Start from your photos" opens the picker, whose ticked photos
 * go on to the template choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class DesignSizeActivityTest {

    // the sizes of the API stand-in's example data; the tests run in app/
    private val device = AppForTests(folder = File("../api-example").absoluteFile)

    /**
     * Runs after every test, failing ones included, so a started device does not carry over into
     * the next test.
     */
    @After
    fun tearDown() = device.stop()

    /**
     * Depth-first search: returns this view if it is a TextView whose text equals the argument
     * exactly; otherwise it returns the first match among the children in child order, or null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms each round. On timeout
     * it returns without failing, so the caller's next step or assertion shows the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSuggestedSizeBecomesADraftOpenedInTheEditor() {
        // the template graph is built on this test's App (an earlier App test may have set it)
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ComponentFactory, true)
        // The device is started only after the flag above is set, and start returns the App that
        // the test uses.
        val app = device.start()
        val prefs = TemplatePrefs(app)

        // Starting the route only queues an intent on the application's shadow; the screen is then
        // built from that intent by hand.
        Router.build("/flow/design_size").start(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DesignSizeActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(DesignSizeActivity::class.java, started).setup().get()
        val list = screen.findViewById<View>(R.id.rvSize)!!
        // The sizes load asynchronously, so the list may not yet hold the row's text when the
        // screen is first built.
        idleUntil { list.withText("Instagram Story") != null }

        var row = list.withText("Instagram Story")!!
        // The match is the label; this climbs through its parents to the first clickable one, the
        // view that handles the row's tap.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        var editor: android.content.Intent? = null
        idleUntil {
            // generateSequence pops intents until the queue is empty, so any other activities
            // started on the way are drained and dropped while looking for the editor.
            editor = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == FlowEditorActivity::class.java.name }
            editor != null
        }
        // The editor receives the new draft as a parcelable extra. Its save folder must exist, the
        // tapped size's id must be the only entry in the used history, and the size screen must be
        // finishing.
        val draft = editor!!.getParcelableExtra<DraftBrief>("KEY_PARAM_DRAFT_BRIEF")!!
        assertEquals(listOf("story"), prefs.getTemplateSpecificationsUsed())
        assertTrue(java.io.File(draft.saveDirPath).isDirectory)
        assertTrue(screen.isFinishing)
    }

    /**
     * Yields this view and then, depth-first, every descendant, so callers can count or filter
     * views by type.
     */
    private fun View.views(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).views() } } ?: emptySequence())

    @Test
    fun twoPhotosTickedInThePickerGoOnToTheTemplateChoice() {
        // As in the first test, the flag is set before the device starts.
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ComponentFactory, true)
        val app = device.start()
        // two photos in the device's media store
        val photos = listOf(Color.BLUE, Color.YELLOW).mapIndexed { i, color ->
            File(app.filesDir, "DCIM/p$i.png").apply {
                parentFile!!.mkdirs()
                // Each photo is a 16 by 16 PNG filled with one colour, so the two files differ in
                // their bytes and can later be matched by content.
                outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // Registers FakeMediaStore under the media authority and adds one row per file: ids 10 and
        // 11, sizes 400 and 401, each pointing at the written path.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media").apply {
            photos.forEachIndexed { i, photo -> add(10L + i, "Camera", "image/png", 400L + i, path = photo.path) }
        }

        Router.build("/flow/design_size").start(app)
        val screen = Robolectric.buildActivity(DesignSizeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.clChooseMedia).performClick()
        // The choose row starts the picker for a result; the picker is built from that request's
        // intent, and its answer is later sent back under the same intent.
        val pick = shadowOf(screen).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, pick.intent).setup().get()
        // each photo shows its check box; ticked, they show the bar with Next
        idleUntil { picker.window.decorView.views().count { it is MediaGrid && it.findViewById<View>(R.id.check_view).isShown } == 2 }
        // Each check view is tapped, and the looper is idled before the next tap, so every tick is
        // handled in turn.
        picker.window.decorView.views().filterIsInstance<MediaGrid>().toList().forEach { it.findViewById<View>(R.id.check_view).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        val next = picker.findViewById<View>(R.id.tvSelectedVideoNext)
        idleUntil { next.isShown && next.isEnabled }
        assertTrue(next.isShown)
        next.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        // Hands the picker's result intent to the screen as the answer to its own request, which
        // leads the screen to start the template choice.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val select = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == SelectTemplateActivity::class.java.name }
        val slices = select.getBundleExtra("EXTRA_ADDITION_EXTRAS")!!.getParcelableArrayList<VideoSlice>("EXTRA_ADDITION_EXTRAS_SELECTED_VIDEO_SLICES")!!
        // Compared as sets of byte lists, so the order and paths of the slices don't matter, only
        // that both photos' contents arrive.
        assertEquals(photos.map { it.readBytes().toList() }.toSet(), slices.map { File(it.dataPath).readBytes().toList() }.toSet())
    }
}
