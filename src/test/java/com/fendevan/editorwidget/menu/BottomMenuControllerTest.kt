/*
 * Drives bottom-menu controllers under Robolectric and reads the models they build. The first test
 * fills a bare controller's entry map by hand and asks for a build. It drains the main looper so
 * the models exist, then checks which entries become common, divider and colour cells and what
 * their click listeners send to the callback. The second test builds the root menu with nothing
 * added and checks each common cell's label string and icon resource, keyed by its position.
 */
package com.fendevan.editorwidget.menu

import android.os.Looper
import androidx.core.content.ContextCompat
import app.menu.BottomMenuCommonData
import app.menu.ColorPair
import com.fendevan.editorwidget.menu.BottomMenuController.Companion as T
import com.fendevan.editorwidget.menu.model.BottomMenuColorModel2
import com.fendevan.editorwidget.menu.model.BottomMenuCommonModel2
import com.fendevan.editorwidget.menu.model.BottomMenuSplitModel2
import com.fendevan.flow.ui.editor.menu.controller.RootBottomMenuController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The editor's bottom menu: which cells the entry map gives, and what a tap on each reports. */
@RunWith(RobolectricTestRunner::class)
class BottomMenuControllerTest {

    @Test
    fun hiddenEntriesAndRepeatedDividersCollapseAndTheColorEntryExpands() {
        val clicked = mutableListOf<Int>()
        val pickedColors = mutableListOf<ColorPair>()
        // An empty object subclass is enough, since the test supplies every entry itself through
        // defaultMenuItemMap.
        val controller = object : BottomMenuController() {}
        controller.callback = object : BottomMenuController.Callback {
            override fun onCommonItemClicked(type: Int) { clicked += type }
            override fun onCommonItemAction(type: Int) = Unit
            override fun onColorSelected(color: ColorPair) { pickedColors += color }
        }
        // Map keys must differ or a later put would replace an earlier entry, hence three separate
        // negative divider keys. The expected cell order below follows the order of these puts,
        // and the colour-start entry comes last so its cells close the list.
        with(controller.defaultMenuItemMap) {
            put(-101, BottomMenuCommonData(0, 0, isSplitLine = true))
            put(BottomMenuController.TYPE_REPLACE, BottomMenuCommonData(0, 0, name = "Replace"))
            put(-102, BottomMenuCommonData(0, 0, isSplitLine = true))
            put(-103, BottomMenuCommonData(0, 0, isSplitLine = true))
            // Delete is hidden and copy is disabled: the first yields no cell, the second still
            // yields one.
            put(BottomMenuController.TYPE_DELETE, BottomMenuCommonData(0, 0, isVisible = false))
            put(BottomMenuController.TYPE_COPY, BottomMenuCommonData(0, 0, isEnabled = false))
            put(BottomMenuController.TYPE_COLOR_START, BottomMenuCommonData(0, 0))
        }
        // Two pairs, so the colour-start entry turns into two colour cells; each cell shows the
        // first value of its pair, 0xFF0000 and then 0x0000FF.
        controller.colors += listOf(ColorPair(0xFF0000, 0x00FF00), ColorPair(0x0000FF, 0x0000FF))
        controller.requestModelBuild()
        // Runs whatever the build posted to the main looper, so copyOfModels holds the finished
        // list.
        shadowOf(Looper.getMainLooper()).idle()

        val models = controller.adapter.copyOfModels
        // The leading divider is dropped, two dividers in a row give one, the hidden entry none.
        assertEquals(
            listOf("common", "split", "common", "color", "color"),
            models.map {
                when (it) {
                    is BottomMenuCommonModel2 -> "common"
                    is BottomMenuSplitModel2 -> "split"
                    is BottomMenuColorModel2 -> "color"
                    else -> it.javaClass.simpleName
                }
            }
        )
        // These indexes come from the expected kinds above: 0 is Replace and 2 is Copy.
        val replace = models[0] as BottomMenuCommonModel2
        val copy = models[2] as BottomMenuCommonModel2
        assertEquals(BottomMenuController.TYPE_REPLACE, replace.position)
        assertEquals("Replace", replace.text)
        // The entry's enabled flag is what the cell draws as selected (full opacity).
        assertTrue(replace.isSelected && !copy.isSelected)
        // A color cell shows the colour the file holds.
        assertEquals(listOf(0xFF0000, 0x0000FF), models.drop(3).map { (it as BottomMenuColorModel2).color })

        // Copy is disabled, yet its listener still reports TYPE_COPY; the second colour cell hands
        // over its whole pair, not only the value it shows.
        copy.clickListener.invoke()
        (models[4] as BottomMenuColorModel2).clickListener.invoke()
        assertEquals(listOf(BottomMenuController.TYPE_COPY), clicked)
        assertEquals(listOf(ColorPair(0x0000FF, 0x0000FF)), pickedColors)
    }

    @Test
    fun rootMenuCellsShowTheirOwnLabelsAndIcons() {
        // The root menu names its labels and icons by number (app/pin-ids.py pins them).
        val context = RuntimeEnvironment.getApplication()
        // No entries are added here: the root controller supplies its own.
        val controller = RootBottomMenuController()
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()

        val cells = controller.adapter.copyOfModels.filterIsInstance<BottomMenuCommonModel2>()
        // Keyed by position, so the positions must match these seventeen types exactly and each
        // must resolve to the label named here.
        assertEquals(
            mapOf(
                T.TYPE_PHOTOS to "Photos", T.TYPE_BODY_TEXT to "Text", T.TYPE_COPY to "Copy",
                T.TYPE_PASTE to "Paste", T.TYPE_SHAPES to "Shapes", T.TYPE_FRAMES to "Frames",
                T.TYPE_LAYOUTS to "Layouts", T.TYPE_GRIDS to "Grids", T.TYPE_BACKGROUND to "Background",
                T.TYPE_STYLE to "Style", T.TYPE_LAYERS_MANGER to "Layer manager", T.TYPE_MOSAIC to "Mosaic",
                T.TYPE_MAGNIFIER to "Magnifier", T.TYPE_DELETE to "Delete", T.TYPE_DUPLICATE to "Duplicate",
                T.TYPE_LOCK to "Lock", T.TYPE_HIDE to "Hide"
            ),
            cells.associate { it.position to context.getString(it.textRes) }
        )
        // Every cell's icon resource must resolve to a drawable in the test application.
        cells.forEach { assertNotNull(ContextCompat.getDrawable(context, it.iconRes)) }
    }
}
