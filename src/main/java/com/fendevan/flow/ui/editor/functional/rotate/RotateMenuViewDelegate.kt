/*
 * Shows a bottom sheet with rotation controls for one editor component, and passes the user's
 * choices to the view model. The sheet and its layout are built on the first showMenu call and
 * reused after that. The layout's callbacks forward rotation, mirror, flip and reset to the view
 * model. The rotated flag is cleared each time the sheet opens and set by any rotation change. On
 * dismiss it decides whether saveWithDefaults runs before editing state is restored from the
 * model.
 */
package com.fendevan.flow.ui.editor.functional.rotate

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import com.fendevan.data.bean.EditorComponent
import com.fendevan.editorwidget.rotate.RotateMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import com.fendevan.vlog.base.extensions.dpToPxInt
import ui.sheet.PeekBottomSheetDialog

/**
 * 旋转菜单
 */
class RotateMenuViewDelegate(mvrxViewId: String, private val viewModel: FlowEditorViewModel, private val context: Context) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Both stay null until the first showMenu calls setupDialog, then live as long as this
     * delegate.
     */
    private var dialog: PeekBottomSheetDialog? = null
    private var rotateMenuLayout: RotateMenuLayout? = null
    /**
     * Only onRotateChanged sets this, so closing after a mirror, a flip or a reset alone does not
     * save.
     */
    private var rotated = false

    private fun setupDialog() {
        rotateMenuLayout = LayoutInflater.from(context).inflate(R.layout.view_rotate_menu, null) as RotateMenuLayout
        dialog = PeekBottomSheetDialog(context, 265.dpToPxInt(), true).apply {
            window?.setDimAmount(0.0f)
            setCancelable(true)
            setContentView(rotateMenuLayout!!)
        }
        // The sheet cannot be dragged, so it closes only by confirm or by cancel (back press or
        // outside touch).
        dialog!!.behavior.isDraggable = false
        dialog!!.setOnShowListener { onDialogShow(it) }
        dialog!!.setOnDismissListener { onDialogDismiss(it) }
        rotateMenuLayout?.callback = object : RotateMenuLayout.RotateMenuCallback {
            override fun onRotateChanged(rotation: Float) {
                rotated = true
                viewModel.updateRotate(rotation)
            }

            override fun onConfirm() {
                dialog?.dismiss()
            }

            override fun onMirror() {
                viewModel.mirror(false, false)
            }

            override fun onFlip() {
                viewModel.flip(false, false)
            }

            // The mirrored and flipped arguments go unused. Mirror and flip are called with true
            // as their first argument, where the plain buttons pass false, and then the given
            // degrees are applied.
            override fun onReset(mirrored: Boolean, flipped: Boolean, degrees: Float) {
                viewModel.mirror(true, false)
                viewModel.flip(true, false)
                viewModel.updateRotate(degrees)
            }
        }
    }

    private fun onDialogShow(dialog: DialogInterface) {
        rotated = false
        // Sets the player group's bottom margin to the sheet's peek height.
        viewModel.setPlayerGroupMarginBottom(this.dialog!!.peekHeight)
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        if (rotated) {
            // Saves only when a rotation changed during this showing. Editable state is restored
            // on every dismiss.
            viewModel.saveWithDefaults()
        }
        viewModel.setEditableFromModel()
    }

    fun showMenu(editorComponent: EditorComponent) {
        if (dialog == null) {
            setupDialog()
        }
        // Set on every call, so a reused sheet edits the component passed most recently.
        rotateMenuLayout?.setEditingEditorComponent(editorComponent)
        dialog?.show()
    }
}
