/*
 * Hosts the XML color picker layout in a BottomSheetDelegate sheet and relays its events to the
 * callback from the most recent showWithColor call. createContentView wires one fixed listener
 * that forwards every event, and it also closes the sheet when a color is confirmed or the picker
 * is dismissed.
 */
package editor.colorpicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.bottomsheet2.BottomSheetDelegate
import app.gradient.ColorManager
import com.fendevan.common.R
import com.fendevan.editorwidget.color.ColorPickerConstraintLayout

/**
 * Delegate for ColorPickerConstraintLayout.
 * Uses XML-based implementation within BottomSheetDialog architecture.
 */
class ColorPickerDelegate(
    context: Context,
    private val colorManager: ColorManager,
) : BottomSheetDelegate<ColorPickerConstraintLayout>(context, showDragBar = false, canDimOutside = true) {

    /**
     * Replaced on each showWithColor call and never cleared, so events reach whoever showed the
     * picker last.
     */
    private var callback: ColorPickerConstraintLayout.ColorPickerCallback? = null

    override fun createContentView(context: Context): ColorPickerConstraintLayout {
        // Inflate ColorPickerConstraintLayout from XML
        val xmlLayout = LayoutInflater.from(context)
            .inflate(R.layout.layout_color_picker, null) as ColorPickerConstraintLayout

        xmlLayout.apply {
            setVisibility(View.VISIBLE)
            setColorManager(colorManager)

            setColorPickerListener(object : ColorPickerConstraintLayout.ColorPickerCallback {
                override fun onColorChanged(color: Int, id: Int) {
                    callback?.onColorChanged(color, id)
                }

                override fun onColorConfirmed(color: Int, id: Int) {
                    callback?.onColorConfirmed(color, id)
                    dismissPicker()
                }

                override fun onPickerDismissed(callerId: Int) {
                    callback?.onPickerDismissed(callerId)
                    dismissPicker()
                }

                override fun onAddColorRequested() {
                    callback?.onAddColorRequested()
                }

                override fun onColorChangeFinished(choseColor: Int, callerId: Int) {
                    callback?.onColorChangeFinished(choseColor, callerId)
                }
            })
        }

        return xmlLayout
    }

    private fun dismissPicker() {
        dismiss()
    }

    fun showWithColor(callback: ColorPickerConstraintLayout.ColorPickerCallback, choseColor: Int?){
        // Creating the dialog first makes contentView available and wires the forwarding listener
        // before the new callback is set.
        ensureDialogCreated()
        this.callback = callback
        showDialog()
        // The chosen color is applied after showDialog; a null color leaves the picker's current
        // selection unchanged.
        choseColor?.let { contentView.setChoseColor(choseColor) }
    }
}
