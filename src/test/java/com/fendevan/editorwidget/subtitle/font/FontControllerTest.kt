/*
 * Builds a font list through a small FontController subclass whose content is only the category
 * maps it is given. A linked map keeps the categories in insertion order. The test checks which
 * sections get a title, that each filled section ends in a divider and which fonts appear only
 * once. It also checks that a family row counts as picked when one of its members carries the
 * picked name, and it releases the controller at the end.
 */
package com.fendevan.editorwidget.subtitle.font

import android.os.Looper
import app.common.TestApplication
import app.subtitle.model.SubtitleFontDividerModel
import app.subtitle.model.SubtitleFontModel2
import app.subtitle.model.SubtitleFontTitleModel_
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.font.Font
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The font list of the brand kit and the text panel: one titled section per non-empty category, the picked font marked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FontControllerTest {

    /**
     * Replaces the content with addFontMaps over the given maps, and ignores selections.
     */
    private class Sections(fontMaps: Map<Int, List<SubtitleFontsItem>>) : FontController(RuntimeEnvironment.getApplication()) {
        private val maps = fontMaps
        override fun buildContentModels() = addFontMaps(maps)
        override fun onFontSelected(fontItem: SubtitleFontsItem) {}
    }

    /**
     * A font item with the given postscript name and family; any members passed become that
     * family's own items.
     */
    private fun item(name: String, family: String, vararg members: SubtitleFontsItem) =
        SubtitleFontsItem(Font(postScriptName = name, family = family), familyItems = members.toMutableList())

    @Test
    fun titlesEachFilledCategoryAndMarksAFamilyWhoseMemberIsPicked() {
        val app = RuntimeEnvironment.getApplication()
        val imported = item("Imported-Regular", "Imported")
        val serif = item("Serif-Regular", "Serif", item("Serif-Bold", "Serif"))
        val other = item("Plain-Regular", "Plain")
        // Category 3 holds one imported font, category 6 is empty, and category 0 lists serif
        // twice, around plain; the linked map keeps this order.
        val controller = Sections(linkedMapOf(3 to listOf(imported), 6 to emptyList(), 0 to listOf(serif, other, serif)))
        // Set before the build; Serif-Bold is only a member of the serif family, not a listed
        // font.
        controller.selectedFontName = "Serif-Bold"
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()

        val models = controller.adapter.copyOfModels
        // An empty category adds nothing; a font listed twice in one category is shown once.
        assertEquals(
            listOf("title", "font", "divider", "title", "font", "font", "divider"),
            models.map { when (it) { is SubtitleFontTitleModel_ -> "title"; is SubtitleFontModel2 -> "font"; is SubtitleFontDividerModel -> "divider"; else -> it.javaClass.simpleName } }
        )
        val titles = models.filterIsInstance<SubtitleFontTitleModel_>().map { it.title }
        // Category 3 gets the imported title and category 0 the other title; the empty category 6
        // gets no title.
        assertEquals(listOf(app.getString(com.fendevan.editorwidget.R.string.editor_fonts_imported), app.getString(com.fendevan.editorwidget.R.string.editor_font_other)), titles)
        val fonts = models.filterIsInstance<SubtitleFontModel2>()
        assertEquals(listOf("Imported-Regular", "Serif-Regular", "Plain-Regular"), fonts.map { it.fontItem!!.postScriptName2 })
        // The family row counts as picked because its bold member is the picked font.
        assertEquals(listOf(false, true, false), fonts.map { it.selectable })
        // child is true only for the serif row, the one item built with members.
        assertEquals(listOf(false, true, false), fonts.map { it.child })
        controller.release()
    }
}
