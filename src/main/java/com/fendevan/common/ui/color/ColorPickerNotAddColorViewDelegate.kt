/*
 * Shows a color picker in a full-screen bottom sheet that is built on the first show and reused
 * afterwards. show() inflates the picker layout once, hands it the chosen color and callback on
 * every call, then opens the dialog. dismiss() and isShowing() only read the cached dialog, so
 * before the first show they do nothing and report false. Peek-height changes reported by the
 * layout are passed on to the sheet.
 */
package com.fendevan.common.ui.color

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.fendevan.common.R
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import ui.sheet.PeekBottomSheetDialog

class ColorPickerNotAddColorViewDelegate(
    mvrxViewId: String,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Null until the first show; after that, the same dialog and layout serve every later show.
     */
    private var dialog: PeekBottomSheetDialog? = null
    private var layout: ColorPickerNotAddColorLayout? = null

    private fun createDialog() {
        val layout = LayoutInflater.from(context).inflate(
            R.layout.layout_color_picker_not_add_color, null
        ) as ColorPickerNotAddColorLayout
        this.layout = layout
        layout.visibility = View.VISIBLE
        dialog = PeekBottomSheetDialog(context, fullScreen = true).also {
            // A dim amount of zero leaves the screen behind the sheet undimmed.
            it.window?.setDimAmount(0F)
            it.setContentView(layout)
            // Back press and outside taps cannot close the sheet, so it closes only through
            // dismiss().
            it.setCancelable(false)
            // Keep the sheet's peek height in sync with the picker layout
            layout.peekHeightCallback = object : ColorPickerNotAddColorLayout.PeekHeightCallback {
                override fun onPeekHeightChanged(peekHeight: Int) {
                    dialog?.setSheetPeekHeight(peekHeight)
                }
            }
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun isShowing(): Boolean {
        return  dialog?.isShowing ?: false
    }

    fun show(
        choseColor: Int,
        callback: ColorPickerNotAddColorLayout.Callback
    ) {
        // Uses the defaults of no change-all option and no starting selection.
        show(choseColor, callback, false, null)
    }

    fun show(
        choseColor: Int,
        callback: ColorPickerNotAddColorLayout.Callback,
        isShowChangeAll: Boolean,
        startSelectColor: Int?
    ) {
        if (dialog == null) {
            createDialog()
        }
        // setup runs on every show, so each call replaces the color and callback from the previous
        // one.
        layout?.setup(choseColor, callback, isShowChangeAll, startSelectColor)
        dialog?.show()
    }
}
