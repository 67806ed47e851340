package com.fendevan.editorwidget.menu

import android.os.Looper
import app.menu.BottomMenuCommonData
import app.menu.ColorPair
import com.fendevan.editorwidget.menu.model.BottomMenuColorModel2
import com.fendevan.editorwidget.menu.model.BottomMenuCommonModel2
import com.fendevan.editorwidget.menu.model.BottomMenuSplitModel2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The editor's bottom menu: which cells the entry map gives, and what a tap on each reports. */
@RunWith(RobolectricTestRunner::class)
class BottomMenuControllerTest {

    @Test
    fun hiddenEntriesAndRepeatedDividersCollapseAndTheColorEntryExpands() {
        val clicked = mutableListOf<Int>()
        val pickedColors = mutableListOf<ColorPair>()
        val controller = object : BottomMenuController() {}
        controller.callback = object : BottomMenuController.Callback {
            override fun onCommonItemClicked(type: Int) { clicked += type }
            override fun onCommonItemAction(type: Int) = Unit
            override fun onColorSelected(color: ColorPair) { pickedColors += color }
        }
        with(controller.defaultMenuItemMap) {
            put(-101, BottomMenuCommonData(0, 0, isSplitLine = true))
            put(BottomMenuController.TYPE_REPLACE, BottomMenuCommonData(0, 0, name = "Replace"))
            put(-102, BottomMenuCommonData(0, 0, isSplitLine = true))
            put(-103, BottomMenuCommonData(0, 0, isSplitLine = true))
            put(BottomMenuController.TYPE_DELETE, BottomMenuCommonData(0, 0, isVisible = false))
            put(BottomMenuController.TYPE_COPY, BottomMenuCommonData(0, 0, isEnabled = false))
            put(BottomMenuController.TYPE_COLOR_START, BottomMenuCommonData(0, 0))
        }
        controller.colors += listOf(ColorPair(0xFF0000, 0x00FF00), ColorPair(0x0000FF, 0x0000FF))
        controller.requestModelBuild()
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
        val replace = models[0] as BottomMenuCommonModel2
        val copy = models[2] as BottomMenuCommonModel2
        assertEquals(BottomMenuController.TYPE_REPLACE, replace.position)
        assertEquals("Replace", replace.text)
        // The entry's enabled flag is what the cell draws as selected (full opacity).
        assertTrue(replace.isSelected && !copy.isSelected)
        // A color cell shows the colour the file holds.
        assertEquals(listOf(0xFF0000, 0x0000FF), models.drop(3).map { (it as BottomMenuColorModel2).color })

        copy.clickListener.invoke()
        (models[4] as BottomMenuColorModel2).clickListener.invoke()
        assertEquals(listOf(BottomMenuController.TYPE_COPY), clicked)
        assertEquals(listOf(ColorPair(0x0000FF, 0x0000FF)), pickedColors)
    }
}
