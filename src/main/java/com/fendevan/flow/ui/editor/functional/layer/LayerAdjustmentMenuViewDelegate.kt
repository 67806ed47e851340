/*
 * Shows a bottom-sheet menu for reordering the active layer, forwarding its four move buttons to
 * FlowEditorViewModel and keeping the buttons' enabled states in step with the view model's state.
 * The dialog and its layout are built on the first show() call and reused after that. The dialog's
 * show, cancel and dismiss events are reported back to the view model. onBind subscribes to state
 * changes that drive layer updates and button states.
 */
package com.fendevan.flow.ui.editor.functional.layer

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import com.airbnb.mvrx.withState
import com.fendevan.editorwidget.layer.LayerAdjustmentLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import com.fendevan.vlog.base.extensions.dpToPxInt
import ui.sheet.PeekBottomSheetDialog

class LayerAdjustmentMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Stays null until the first show(); until then, onBind's button-state subscription updates
     * nothing.
     */
    private var layerLayout: LayerAdjustmentLayout? = null
    private var bottomSheetDialog: PeekBottomSheetDialog? = null

    private fun createDialog() {
        layerLayout = LayoutInflater.from(context).inflate(R.layout.widget_layers, null) as LayerAdjustmentLayout
        // The peek height is 200 dp, which onDialogShow later passes to the view model as the
        // player group's bottom margin.
        bottomSheetDialog = PeekBottomSheetDialog(context, 200.dpToPxInt(), true)
        bottomSheetDialog?.window?.setDimAmount(0f)
        // layerLayout was assigned two lines above, so the non-null assertion holds here.
        bottomSheetDialog?.setContentView(layerLayout!!)
        bottomSheetDialog?.behavior?.setDraggable(false)
        bottomSheetDialog?.setOnCancelListener(::onDialogCancel)
        layerLayout?.callback = object : LayerAdjustmentLayout.Callback {
            override fun onExtraAction() {
                // Closing the sheet here fires the dismiss listener registered below, so
                // onDialogDismiss runs.
                bottomSheetDialog?.dismiss()
            }
            override fun moveForward() {
                viewModel.moveForward()
            }
            override fun moveToBack() {
                viewModel.moveBack()
            }
            override fun moveBackward() {
                viewModel.moveBackward()
            }
            override fun moveToFront() {
                viewModel.moveFront()
            }
        }
        bottomSheetDialog?.setOnShowListener(::onDialogShow)
        bottomSheetDialog?.setOnDismissListener(::onDialogDismiss)
    }

    private fun onDialogCancel(di: DialogInterface) {
        viewModel.onBottomPanelCancel()
    }

    private fun onDialogShow(di: DialogInterface) {
        // The assertion relies on this listener being registered only in createDialog, after
        // bottomSheetDialog is set.
        viewModel.setPlayerGroupMarginBottom(bottomSheetDialog!!.peekHeight)
    }

    private fun onDialogDismiss(di: DialogInterface) {
        viewModel.setEditableFromModel()
    }

    fun show() {
        // The dialog must exist before withState runs, so that layerLayout can receive the current
        // button states.
        if (bottomSheetDialog == null) createDialog()
        withState(viewModel) {
            // Arguments go in front, back, forward, backward order, the same mapping the onBind
            // subscription uses.
            layerLayout?.updateButtonStates(it.isMoveFrontEnable, it.isMoveBackEnable, it.isMoveForwardEnable, it.isMoveBackwardEnable)
            bottomSheetDialog?.show()
        }
    }

    override fun onBind() {
        super.onBind()
        // Each change to the active component or its update time calls updateLayer; the lambda
        // ignores the values it receives.
        viewModel.onEach(FlowEditorState::activatedEditComponent, FlowEditorState::activatedEditComponentUpdateTime, uniqueOnly("LayerAdjustmentMenuViewDelegate")) { _, _ ->
            viewModel.updateLayer()
        }
        // The buttons are refreshed on each change once the layout exists, even while the sheet is
        // hidden.
        viewModel.onEach(FlowEditorState::isMoveForwardEnable, FlowEditorState::isMoveBackwardEnable,
            FlowEditorState::isMoveFrontEnable, FlowEditorState::isMoveBackEnable, uniqueOnly("LayerAdjustmentMenuViewDelegate")
        ) { isMoveForwardEnable, isMoveBackwardEnable, isMoveFrontEnable, isMoveBackEnable ->
            layerLayout?.updateButtonStates(isMoveFrontEnable, isMoveBackEnable, isMoveForwardEnable , isMoveBackwardEnable)
        }
    }

}
