/*
 * Checks the mosaic mask row. Setting the selection colour alone yields four unselected mask
 * models tinted in it. Invoking the third model's click listener reports that mask with its width
 * and height once, and after the looper drains only that model is selected.
 */
package com.fendevan.editorwidget.mosaic

import android.graphics.Color
import android.os.Looper
import com.fendevan.data.bean.MosaicMask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mosaic menu's mask row: a tap selects that mask, tinted in the menu colour, and hands on its mask and size. */
@RunWith(RobolectricTestRunner::class)
class MosaicMaskControllerTest {

    @Test
    fun aTapSelectsTheMaskAndReportsItsSize() {
        val picked = mutableListOf<Triple<MosaicMask, Int, Int>>()
        val controller = MosaicMaskController()
        controller.callback = object : MosaicMaskController.MosaicMaskSelectionCallback {
            override fun onMaskSelected(mask: MosaicMask, width: Int, height: Int) { picked += Triple(mask, width, height) }
        }
        // No explicit build request: assigning selectedColor is what produces the models read
        // below, once the looper is idle.
        controller.selectedColor = Color.RED
        shadowOf(Looper.getMainLooper()).idle()

        // A local function, so each call reads the adapter's current models rather than a list
        // taken before the tap.
        fun models() = controller.adapter.copyOfModels.map { it as MosaicMaskModel }
        assertEquals(4, models().size)
        assertEquals(listOf(false, false, false, false), models().map { it.isSelected })
        assertEquals(List(4) { Color.RED }, models().map { it.tintColor })

        models()[2].clickListener.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // One report only; the mask id and the size are the fixed values of the third mask.
        assertEquals(1, picked.size)
        assertEquals("50d099f5-9091-43e7-a5e8-a6838502da7d", picked[0].first.uuid)
        assertEquals(1000 to 714, picked[0].second to picked[0].third)
        assertEquals(listOf(false, false, true, false), models().map { it.isSelected })
    }
}
