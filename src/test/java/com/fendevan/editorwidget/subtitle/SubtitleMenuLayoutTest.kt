/*
 * Hosts the text menu layout in a themed activity and checks three behaviours through its binding.
 * The input test binds a subtitle whose text is already set and expects no report, then types and
 * expects exactly one. The page test switches the flipper and compares widths after layout. The
 * colour test picks a colour on the text style panel and checks the resulting alpha, the style
 * report and the change-all bar.
 */
package com.fendevan.editorwidget.subtitle

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.common.TestApplication
import com.fendevan.editorwidget.color.ColorChooseView
import com.fendevan.editorwidget.subtitle.input.SubtitleInputLayout
import com.fendevan.editorwidget.subtitle.textstyle.TextStyleListener
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.subtitle.subtitles.StandardSubtitle
import com.fendevan.videogenerator.subtitle.text.SubtitleInputEditView
import com.fendevan.videogenerator.subtitle.text.SubtitleInputManager
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import com.fendevan.vlog.base.BaseActivity
import editor.binding.SubtitleLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The editor's text menu: typing in its input reports the new text (the text it was bound
 * with is not reported back), and a colour picked for the text keeps the text's opacity and offers
 * "change all".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SubtitleMenuLayoutTest {

    /**
     * A minimal activity that inflates the text menu and keeps its binding for the tests.
     */
    class Host : BaseActivity() {
        lateinit var binding: SubtitleLayoutBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate, so the AppCompat theme applies to every view inflated
            // afterwards.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            val root = layoutInflater.inflate(R.layout.layout_subtitle_menu, null)
            // Bound to the inflated root before it becomes the content view; the tests reach the
            // menu's views through this binding.
            binding = SubtitleLayoutBinding.bind(root)
            setContentView(root)
        }
    }

    @Test
    fun typedTextIsReportedButTheBoundTextIsNot() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val input = host.binding.inputLayout
        // Two edit views are handed to the manager; only the single-text callback is recorded
        // below.
        input.subtitleInputManager = SubtitleInputManager(host, listOf(SubtitleInputEditView(host), SubtitleInputEditView(host)))
        val reported = mutableListOf<String?>()
        input.callback = object : SubtitleInputLayout.Callback {
            override fun onSingleTextChanged(text: String?) { reported += text }
            override fun onTwoTextsChanged(text1: String?, text2: String?) {}
            override fun onTextListChanged(multiTexts: ArrayList<Array<String>>) {}
            override fun onClearRequested() {}
            override fun onEditTextFocused(editText: EditText) {}
            override fun onDismissed() {}
        }
        val subtitle = StandardSubtitle()
        // The text exists before binding, so the field must show Hello without any callback
        // firing.
        subtitle.handleTextInputResult("Hello", 0)

        input.bindSubtitle(subtitle, subtitle, 0)
        val field = host.findViewById<EditText>(R.id.etTextNewInput)
        assertEquals("Hello", field.text.toString())
        assertTrue(reported.isEmpty())

        // A change made through the field itself is reported once, with the full new text.
        field.setText("Hello world")
        assertEquals(listOf<String?>("Hello world"), reported)
    }

    /** The style types page spans the menu, so its pager's style cards have room (it was as wide as its "more" icon). */
    @Test
    fun theStyleTypesPageSpansTheMenu() {
        val menu = Robolectric.buildActivity(Host::class.java).setup().get().binding
        // Shows the style types page; the idle below lets the layout pass set both widths.
        menu.subtitleFlipper.run { displayedChild = indexOfChild(menu.rvSubtitleTypesPage) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(menu.subtitleFlipper.width, menu.rvSubtitleTypesPage.width)
    }

    @Test
    fun pickedTextColourKeepsTheOpacityAndOffersChangeAll() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val panel = host.binding.textStyleFrameLayout
        // The text style panel is made the displayed page before it is used.
        host.binding.subtitleFlipper.displayedChild = host.binding.subtitleFlipper.indexOfChild(panel)
        shadowOf(Looper.getMainLooper()).idle()

        val changes = mutableListOf<SubtitleTextStyle>()
        panel.setTextStyleListener(object : TextStyleListener {
            override fun onStyleChanged(textStyle: SubtitleTextStyle, fade: Boolean) {
                changes += textStyle
            }
            override fun onTextColorChanged(textColor: Int, fontWeight: Int) {}
            override fun onStrokeColorChanged(strokeColor: Int, fontWeight: Int) {}
        })
        val subtitle = StandardSubtitle()
        // An alpha of 0x80, which is 128 out of 255.
        subtitle.textColor = 0x80FF0000.toInt()
        panel.setSubtitle(subtitle, true, true)
        // The panel shows the opacity in whole percent (here 50%) and writes it back.
        val opacity = Color.alpha(subtitle.textColor)
        val changeAll = host.findViewById<View>(R.id.clChangeAll)
        assertEquals(View.GONE, changeAll.visibility)

        // A tap on green in the text colour panel.
        panel.onColorChosen(0xFF00FF00.toInt(), host.findViewById<ColorChooseView>(R.id.ccvTextColorPanel))

        // The picked colour's own alpha is dropped: the text keeps the opacity its slider set.
        assertEquals(Color.argb(opacity, 0, 255, 0), subtitle.textColor)
        // The listener was handed an entry equal to this subtitle, the one whose colour just
        // changed.
        assertTrue(changes.contains(subtitle))
        // Picking a colour opens the change-all bar that was hidden above.
        assertEquals(View.VISIBLE, changeAll.visibility)
    }
}
