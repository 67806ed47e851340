/*
 * Shows the color picker variant that has no add-color action, in a bottom sheet dialog built on
 * first use and reused afterwards. Each show call passes the color, callback and options to the
 * same layout through setupPicker and then shows the dialog. dismissDialog and isDialogShowing act
 * on that single dialog.
 */
package editor.colorpicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.base.CustomBottomSheetDialog
import com.fendevan.common.R
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

/**
 * Delegate that shows a ColorPickerNotAddColorLayout inflated from XML inside a dialog.
 */
class ColorPickerNotAddColorDelegate(
    mvrxViewId: String,
    private val context: Context,
) : BaseMvRxViewDelegate(mvrxViewId) {


    private var dialog: CustomBottomSheetDialog? = null
    private var layout: ColorPickerNotAddColorLayout? = null

    private fun createDialog() {
        // Create View from XML
        val xmlLayout = LayoutInflater.from(context)
            .inflate(R.layout.layout_color_picker_not_add_color, null) as ColorPickerNotAddColorLayout

        layout = xmlLayout

        layout!!.apply {
            setVisibility(View.VISIBLE)
        }

        dialog = CustomBottomSheetDialog(context, showDragBar = true)
        // Nothing is dimmed behind the sheet, and because setCancelable(false) follows, the back
        // key can't close it.
        dialog!!.window?.setDimAmount(0f)
        dialog!!.setContentView(layout!!)
        dialog!!.setCancelable(false)

        // Set an empty peek height callback
        layout!!.setPeekHeightCallback(object : ColorPickerNotAddColorLayout.PeekHeightCallback {
        })
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    fun showPicker(
        choseColor: Int,
        callback: ColorPickerNotAddColorLayout.Callback,
    ) {
        // Defaults to no change-all option and no start color.
        showPickerWithOptions(choseColor, callback, false, null)
    }

    fun showPickerWithOptions(
        choseColor: Int,
        callback: ColorPickerNotAddColorLayout.Callback,
        isShowChangeAll: Boolean,
        startSelectColor: Int?,
    ) {
        // Only the first show builds the dialog; later shows reuse the same dialog and layout
        // instance.
        if (dialog == null) {
            createDialog()
        }

        layout?.setupPicker(
            choseColor = choseColor,
            callback = callback,
            isShowChangeAll = isShowChangeAll,
            startSelectColor = startSelectColor,
        )

        dialog?.show()
    }
}
