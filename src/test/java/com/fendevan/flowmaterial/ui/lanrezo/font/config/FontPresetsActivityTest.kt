/*
 * Opens FontPresetsActivity with a SelectFontArgument, passed under the "mavericks:arg" extra, for
 * the font Brand-Heading at size 30, after installing its view model factory.
 * editToUpperCaseUnderlined toggles upper case and underline and waits for the preview to change.
 * result then checks RESULT_OK and reads the parcel set under EXTRA_FONT_PRESET_DATA. One test
 * finishes with textSkip and the other with ibDone, and each compares the attributes it gets back.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.common.TestApplication
import app.materials.di.MaterialGraphForTests
import com.fendevan.editorwidget.subtitle.font.SubTitleFontAttribute
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.subtitle.text.TextCase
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

/**
 * The brand font presets screen (route /material/brand_kit/font/presets): it shows the chosen font
 * with its attributes and applies the edits to its preview; Skip hands the edited attributes back
 * to the caller, while Done (like back) hands back fresh ones naming only the font.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FontPresetsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as TestApplication

    /**
     * Polls the condition while draining the main looper every 20 ms, then asserts it, failing
     * after 10 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    private fun open(): FontPresetsActivity {
        // what the materials graph binds for this screen: its view model's factory
        MaterialGraphForTests.install(
            MaterialsRepository(),
            viewModelFactories = mapOf(
                FontPresetsViewModel::class.java to
                    FontPresetsViewModelFactoryProvider.create(FontPresetsViewModelFactory.create { app }).get() as ViewModelFactory<*, *>
            ),
        )
        val item = SubtitleFontsItem(Font(postScriptName = "Brand-Heading", elegantName = "Brand Heading"))
        val intent = Intent(app, FontPresetsActivity::class.java)
            .putExtra("mavericks:arg", SelectFontArgument(item, SubTitleFontAttribute(fontSize = 30f)))
        val activity = Robolectric.buildActivity(FontPresetsActivity::class.java, intent).setup().get()
        // The elegant name showing means the argument has been read into the screen.
        waitFor { activity.findViewById<TextView>(R.id.textName).text.toString() == "Brand Heading" }
        return activity
    }

    private fun FontPresetsActivity.editToUpperCaseUnderlined() {
        findViewById<TextView>(R.id.itemUpper).performClick()
        findViewById<TextView>(R.id.itemUnderLine).performClick()
        // The clicks reach the screen's state asynchronously, so this waits for the upper item to
        // become selected before checking the preview.
        waitFor { findViewById<TextView>(R.id.itemUpper).isSelected }
        assertEquals(
            getString(R.string.material_lanrezo_font_effect_previews).uppercase(),
            findViewById<TextView>(R.id.textPreviews).text.toString()
        )
    }

    private fun FontPresetsActivity.result(): SelectFontArgument {
        assertTrue(isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        // The !! fails the test if no parcel was set.
        return shadowOf(this).resultIntent.getParcelableExtra("EXTRA_FONT_PRESET_DATA")!!
    }

    @Test
    fun skipHandsBackTheEditedPresetOfTheChosenFont() {
        val activity = open()
        activity.editToUpperCaseUnderlined()
        activity.findViewById<TextView>(R.id.textSkip).performClick()
        val result = activity.result()
        // postScriptName2 carries the chosen font's PostScript name.
        assertEquals("Brand-Heading", result.fontSubtitleFontsItem!!.postScriptName2)
        assertEquals(TextCase.TextCaseUpper.ordinal, result.subTitleFontAttribute!!.textCase)
        assertTrue(result.subTitleFontAttribute!!.isUnderLine)
        // The starting size of 30 is kept alongside the edits.
        assertEquals(30f, result.subTitleFontAttribute!!.fontSize)
    }

    @Test
    fun doneHandsBackFreshAttributesNamingOnlyTheChosenFont() {
        val activity = open()
        activity.editToUpperCaseUnderlined()
        activity.findViewById<TextView>(R.id.ibDone).performClick()
        val result = activity.result()
        // The case is original and there is no underline, although both were edited before Done.
        assertEquals(TextCase.TextCaseOriginal.ordinal, result.subTitleFontAttribute!!.textCase)
        assertEquals(false, result.subTitleFontAttribute!!.isUnderLine)
        // fontPath holds the chosen font's PostScript name.
        assertEquals("Brand-Heading", result.subTitleFontAttribute!!.fontPath)
    }
}
