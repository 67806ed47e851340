package com.fendevan.editorwidget.subtitle.font.license

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.manage.SubtitleFontsManagerActivity
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.font.FontManager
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
import org.robolectric.shadows.ShadowDialog
import router.Router
import java.io.File
import java.time.Duration

/**
 * The font store from App's start on the API stand-in's example data (`api-example/`): the start
 * fetches the store's fonts, the font manager (its route) lists them on its first tab, a
 * tapped store font downloads, and its detail sheet's licence button opens the licence screen with the font's licence.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class FontLicenseActivityTest {

    // the tests run in app/
    private val device = AppForTests(folder = File("../api-example").absoluteFile)

    @After
    fun tearDown() = device.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun views(v: View): Sequence<View> =
        if (v is ViewGroup) sequenceOf(v) + (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else sequenceOf(v)

    @Test
    fun aStoreFontIsListedDownloadsAndShowsItsLicence() {
        // the font store is process-wide and an earlier App test in this JVM may have loaded it: this App's start builds it afresh
        FontManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val app = device.start()

        Router.build("/font/manager").start(app)
        shadowOf(Looper.getMainLooper()).idle()
        val manager = Robolectric.buildActivity(SubtitleFontsManagerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val decor = manager.window.decorView
        fun layOut() {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
        }
        // the first tab lists the store's font, shown by its preview until it is downloaded
        val row = { views(decor).firstOrNull { it.id == R.id.fontDownloadStateView && it.isShown } }
        idleUntil { layOut(); row() != null }
        assertTrue(device.asked.contains("/vnflow/api/v1/public/fonts"))
        row()!!.performClick()

        // a tap downloads it into the store's font file, and its name is shown in its own typeface
        val name = { views(decor).filterIsInstance<TextView>().firstOrNull { it.id == R.id.tvFonts && it.text.toString() == "DejaVu Serif Italic" } }
        idleUntil { layOut(); name() != null }
        assertTrue(device.asked.contains("/fonts/DejaVuSerif-Italic.ttf"))

        // a long press opens its detail sheet, whose licence button opens the licence screen
        name()!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.ivLicense).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val licence = Robolectric.buildActivity(FontLicenseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fontName = licence.findViewById<TextView>(R.id.tvFontName)
        idleUntil { fontName.text.isNotEmpty() }
        assertEquals("DejaVu Serif Italic", fontName.text.toString())
        assertEquals("DejaVu fonts team", licence.findViewById<TextView>(R.id.tvDesignerName).text.toString())
        assertTrue(licence.findViewById<TextView>(R.id.tvLicenseDescription).text.contains("public domain"))
    }
}
