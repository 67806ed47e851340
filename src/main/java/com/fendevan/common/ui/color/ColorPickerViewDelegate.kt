/*
 * Wraps a color-picker layout in a cancelable menu with a transparent background and relays its
 * events to the callback from the latest show. createMenuView inflates the layout, gives it the
 * color history and installs a listener that forwards every event to the callback field. Confirm
 * and cancel events also close the menu. show() makes sure the view exists before it stores the
 * callback, opens the menu and applies the chosen color.
 */
package com.fendevan.common.ui.color

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.fendevan.common.R
import com.fendevan.common.ui.menu.CommonMenuViewDelegate
import com.fendevan.editorwidget.color.ColorPickerConstraintLayout
import app.gradient.ColorHistory

class ColorPickerViewDelegate(
    context: Context,
    private val colorManager: ColorHistory
) : CommonMenuViewDelegate<ColorPickerConstraintLayout>(context, cancelable = true, transparentBg = true) {

    /**
     * Replaced on each show. While it is null, forwarded events do nothing.
     */
    private var callback: ColorPickerConstraintLayout.ColorPickerCallback? = null

    override fun createMenuView(context: Context): ColorPickerConstraintLayout =
        (LayoutInflater.from(context).inflate(
            R.layout.layout_color_picker,
            null
        ) as ColorPickerConstraintLayout)
            .apply {
                visibility = View.VISIBLE
                setColorManager(colorManager)
                setColorPickerListener(object : ColorPickerConstraintLayout.ColorPickerCallback {
                    // If the callback is null, the safe call yields null and `?: Unit` turns it
                    // into Unit, so the override still returns Unit.
                    override fun onColorChanged(value: Int, previous: Int) = callback?.onColorChanged(value, previous) ?: Unit
                    override fun onAddColor() = callback?.onAddColor() ?: Unit
                    // The callback runs before the menu closes, so the receiver is notified while
                    // the picker is still open.
                    override fun onColorConfirmed(value: Int, previous: Int) {
                        callback?.onColorConfirmed(value, previous)
                        dismissPicker()
                    }
                    override fun onColorChangeFinished(value: Int, previous: Int) = callback?.onColorChangeFinished(value, previous) ?: Unit

                    override fun onColorCancelled(previous: Int) {
                        callback?.onColorCancelled(previous)
                        dismissPicker()
                    }
                })
            }

    fun show(callback: ColorPickerConstraintLayout.ColorPickerCallback, choseColor: Int?) {
        // requireMenuView below needs the view to exist, so creation has to come first.
        ensureCreated()
        this.callback = callback
        show()
        // The color is applied after the menu opens. A null choseColor leaves the picker's current
        // selection unchanged.
        choseColor?.let { requireMenuView().setChoseColor(choseColor) }
    }

    private fun dismissPicker() {
        dismissMenu()
    }
}
