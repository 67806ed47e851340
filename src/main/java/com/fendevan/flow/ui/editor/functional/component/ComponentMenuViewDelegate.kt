/*
 * Shows a component menu in a bottom sheet for a video slice. The sheet is built on the first call
 * to showForVideoSlice and reused after that. Picking an item applies it through the view model
 * and flags the session as edited. Showing the sheet clears that flag and sets the player's bottom
 * margin to the sheet's peek height. On dismiss, the model is saved only if something was picked,
 * and editability is then restored from the model.
 */
package com.fendevan.flow.ui.editor.functional.component

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.component.NorraFenLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import com.fendevan.vlog.base.extensions.dpToPxInt
import ui.sheet.PeekBottomSheetDialog

class ComponentMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context,
) : BaseMvRxViewDelegate(mvrxViewId) {

    private var bottomSheetDialog: PeekBottomSheetDialog? = null
    private var layout: NorraFenLayout? = null
    // Set once a component is picked, so that dismissing the menu saves the change.
    private var edited = false

    /**
     * Builds the view and dialog once and keeps them in fields, so later calls to
     * showForVideoSlice reuse them.
     */
    private fun setupDialog() {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.dialog_component_menu, null) as NorraFenLayout
        this.layout = layout
        layout.setLayoutManager(false)

        // The peek height is 162 dp in pixels, and onDialogShow passes this value to the view
        // model as the player's bottom margin.
        bottomSheetDialog = PeekBottomSheetDialog(context, 162.dpToPxInt(), true)
        bottomSheetDialog?.window?.setDimAmount(0F)
        bottomSheetDialog?.setCancelable(true)
        bottomSheetDialog?.setContentView(this.layout!!)
        // Dragging is turned off, so the sheet closes only through onClose or by being cancelled.
        bottomSheetDialog?.behavior?.setDraggable(false)
        this.layout?.callback = object : NorraFenLayout.Listener {
            override fun onItemSelected(index: Int) {
                viewModel.applyNorraFen(index)
                edited = true
            }

            override fun onClose() {
                bottomSheetDialog?.dismiss()
            }
        }
        // The listeners are attached once here, but they run on every later show and dismiss of
        // the same dialog.
        bottomSheetDialog!!.setOnShowListener { di -> onDialogShow(di) }
        bottomSheetDialog!!.setOnDismissListener { di -> onDialogDismiss(di) }
    }

    private fun onDialogShow(di: DialogInterface) {
        // Clearing the flag on each show stops a pick from an earlier opening from causing a save.
        edited = false
        viewModel.setPlayerGroupMarginBottom(bottomSheetDialog!!.peekHeight)
    }

    private fun onDialogDismiss(di: DialogInterface) {
        if (edited) {
            viewModel.saveWithDefaults()
        }
        // This runs on every dismiss, whether or not anything was saved.
        viewModel.setEditableFromModel()
    }

    fun showForVideoSlice(videoSlice: VideoSlice) {
        if (bottomSheetDialog == null) {
            setupDialog()
        }
        // The slice is bound on every call, before the sheet is shown, so the reused sheet always
        // shows the current slice.
        layout?.bindVideoSlice(videoSlice)
        bottomSheetDialog?.show()
    }
}
