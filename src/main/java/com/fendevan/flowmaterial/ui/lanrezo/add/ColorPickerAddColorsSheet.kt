/*
 * Hosts a color picker layout in a bottom sheet, opened for either one color or a list of color
 * strings. Each show call prepares the dialog, loads the mode and colors into the layout, stores
 * the listener, and shows the sheet. Saving passes the color and set back to the listener and
 * closes the sheet. Adding only closes it.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import app.bottomsheet2.BottomSheetDelegate
import app.ext.dpToPixelsInt
import com.fendevan.editorwidget.color.ColorPickerAddColorsLayout
import com.fendevan.flowmaterial.R

@StabilityInferred(parameters = 0)
class ColorPickerAddColorsSheet(context: Context) :
    BottomSheetDelegate<ColorPickerAddColorsLayout>(
        context,
        false,
        true,
    ) {
    /**
     * Replaced on every show call and not cleared on dismiss.
     */
    private var callback: ColorPickedListener? = null

    override fun createContentView(context: Context): ColorPickerAddColorsLayout {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_color_picker_add_colors, null)
        return (view as ColorPickerAddColorsLayout).also {
            it.peekHeightCallback =
                object : ColorPickerAddColorsLayout.PeekHeightCallback {
                    override fun onPeekHeightChanged(peekHeight: Int) {}
                }
            it.callback =
                object : ColorPickerAddColorsLayout.Callback {
                    override fun onSave(color: Int, colorList: MutableSet<String>) {
                        // The list order follows the set's iteration order.
                        callback?.onColorPicked(color, colorList.toList())
                        dismiss()
                    }

                    override fun onAdd() {
                        dismiss()
                    }
                }
        }
    }

    fun showForColor(color: Int, callback: ColorPickedListener) {
        ensureDialogCreated()
        getContentView().updateColors(false, emptySet(), color)
        this.callback = callback
        showDialog()
    }

    fun showForColors(colors: List<String>, callback: ColorPickedListener) {
        ensureDialogCreated()
        // Duplicate strings collapse in the set, and the single color is passed as 0 in this mode.
        getContentView().updateColors(true, colors.toSet(), 0)
        this.callback = callback
        showDialog()
    }

    override fun getSeekBarOffset(): Int {
        return 408.dpToPixelsInt()
    }

    interface ColorPickedListener {
        fun onColorPicked(color: Int, colorList: List<String>)
    }
}
