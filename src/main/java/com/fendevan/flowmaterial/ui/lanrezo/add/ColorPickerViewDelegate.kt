/*
 * Wraps a bottom menu around the add-colors picker layout and reports the picker's result through
 * a callback given at each show. Each show call first makes sure the menu view exists, loads the
 * picker with either one color or a set of color strings, stores the callback, then shows the
 * menu. Saving forwards the selected index and colors to the stored callback and closes the menu,
 * while adding only closes it.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import android.content.Context
import android.view.LayoutInflater
import com.fendevan.common.ui.menu.CommonMenuViewDelegate
import com.fendevan.editorwidget.color.ColorPickerAddColorsLayout
import com.fendevan.flowmaterial.R

class ColorPickerViewDelegate(context: Context) :
    CommonMenuViewDelegate<ColorPickerAddColorsLayout>(context, false, true) {

    interface ColorListCallback {
        fun onColorsConfirmed(colorIndex: Int, colorList: Set<String>);
    }

    override fun createMenuView(context: Context): ColorPickerAddColorsLayout =
        (LayoutInflater.from(context)
            .inflate(R.layout.layout_color_picker_add_colors, null) as ColorPickerAddColorsLayout).apply {
            peekHeightCallback = object : ColorPickerAddColorsLayout.PeekHeightCallback {
                override fun onPeekHeightChanged(peekHeight: Int) {
                    // The menu animation follows the peek height the picker reports.
                    setAnimationStyle(peekHeight)
                }
            }
            callback = object : ColorPickerAddColorsLayout.Callback {
                override fun onSave(index: Int, colorList: MutableSet<String>) {
                    colorCallback?.onColorsConfirmed(index, colorList)
                    dismissMenu()
                }

                override fun onAdd() {
                    dismissMenu()
                }
            }
        }

    /**
     * Replaced on every show, so only the latest caller receives onColorsConfirmed.
     */
    private var colorCallback: ColorListCallback? = null

    override val bottomMenuOffset: Int
        get() = -1

    fun showForColor(color: Int, callback: ColorListCallback) {
        ensureCreated()
        requireMenuView().updateColors(false, emptySet(), color)
        colorCallback = callback
        show()
    }

    fun showForColors(colorList: Set<String>, callback: ColorListCallback) {
        ensureCreated()
        requireMenuView().updateColors(true, colorList, 0)
        colorCallback = callback
        show()
    }

}
