/*
 * Opens the font-language sheet with two languages, the first of them current. It lays out the
 * sheet's list so the rows exist as views, then reads each row's label and selection mark. Tapping
 * the second row must report that language once through the callback and, after the looper drains,
 * remove the sheet from the fragment manager.
 */
package com.fendevan.editorwidget.subtitle.font.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.editorwidget.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.font.FontLanguage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The font-language sheet of the font manager: it marks the current language and reports a tapped one, then closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SelectLanguageDialogTest {

    @Test
    fun marksTheSelectedLanguageAndReportsTheTappedOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // All has an empty code list and Japanese has one code; the current language passed below
        // is All.
        val all = FontLanguage(emptyList(), "All")
        val japanese = FontLanguage(listOf("ja"), "Japanese")
        val picked = mutableListOf<FontLanguage>()
        SelectLanguageDialog.newInstance(listOf(all, japanese), all, object : SelectLanguageDialog.Callback {
            override fun onLanguageSelected(language: FontLanguage) { picked += language }
        }).show(activity.supportFragmentManager, "language")
        shadowOf(Looper.getMainLooper()).idle()

        // Fetched back by its tag, since the instance made by newInstance was not kept.
        val dialog = activity.supportFragmentManager.findFragmentByTag("language") as SelectLanguageDialog
        val list = dialog.getBinding().list
        // Measure and layout create the row views that childCount and getChildAt read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("All", "Japanese"), rows.map { it.findViewById<TextView>(R.id.tvLanguage)!!.text.toString() })
        // Only the current language shows its mark.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.ivSelected)!!.visibility })

        rows[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(japanese), picked)
        // The tap also dismissed the sheet.
        assertNull(activity.supportFragmentManager.findFragmentByTag("language"))
    }
}
