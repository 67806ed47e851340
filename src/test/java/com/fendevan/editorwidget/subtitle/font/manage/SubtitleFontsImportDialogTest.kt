package com.fendevan.editorwidget.subtitle.font.manage

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import editor.binding.ImportFontDialogBinding
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The font import sheet asks DRouter's service table for the text-tip service (TextStyleHelper),
 * which writes the copyright notice with a tappable "Terms of Use" into the sheet's tip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SubtitleFontsImportDialogTest {

    @Test
    fun theSheetShowsTheCopyrightNoticeWithATappableTermsLink() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = SubtitleFontsImportDialog()
        sheet.show(host.supportFragmentManager, "import")
        // show() commits the fragment asynchronously, so without this idle the sheet has no view
        // yet and requireView below would throw.
        shadowOf(Looper.getMainLooper()).idle()

        val tip = ImportFontDialogBinding.bind(sheet.requireView()).tipText
        val terms = host.getString(com.fendevan.common.R.string.common_terms_of_use)
        assertEquals(host.getString(com.fendevan.common.R.string.common_copyright_content, terms), tip.text.toString())
        // The span search covers the whole tip, so any second clickable span anywhere in the text
        // fails the count of one.
        val spans = (tip.text as Spanned).getSpans(0, tip.text.length, ClickableSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(terms, tip.text.subSequence((tip.text as Spanned).getSpanStart(spans[0]), (tip.text as Spanned).getSpanEnd(spans[0])).toString())
    }
}
