/*
 * Shows a non-dimmed bottom-sheet menu for editing a grid layout component's four margins and
 * forwards each change to the editor view model. The sheet and its inflated menu are built on the
 * first show call and reused afterwards. show works out the starting margins from the component's
 * normalized bounds and its container's size, then opens the sheet. An edited flag decides whether
 * dismissing the sheet saves.
 */
package com.fendevan.flow.ui.editor.functional.gridmargins

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.gridmargins.GridMarginsMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import logging.Logger
import ui.sheet.PeekBottomSheetDialog

class GridMarginsDelegate(
    viewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(viewId) {

    private var dialog: PeekBottomSheetDialog? = null
    private var menuLayout: GridMarginsMenuLayout? = null

    private var component: GridLayoutComponent? = null
    /**
     * Cleared in onDialogShown and set by the menu callback, so it reflects only changes made
     * while the current sheet was open.
     */
    private var edited: Boolean = false

    private fun createDialog() {
        menuLayout = LayoutInflater.from(context).inflate(R.layout.ly_grid_margins_menu, null) as GridMarginsMenuLayout
        dialog = PeekBottomSheetDialog(
            context,
            context.resources.getDimensionPixelSize(R.dimen.editor_menu_peek_height_total),
            true
        )
        dialog?.window?.setDimAmount(0f)
        dialog?.setCancelable(true)
        if (dialog != null) {
            dialog?.setContentView(menuLayout!!)
        }
        dialog?.behavior?.isDraggable = false
        dialog?.setOnShowListener { di -> onDialogShown(di) }
        dialog?.setOnDismissListener { di -> onDialogDismissed(di) }

        menuLayout?.setCallback(object : GridMarginsMenuLayout.Callback {
            override fun onMarginChanged(type: GridMarginsMenuLayout.MarginsType, gridMarginInfo: GridMarginsMenuLayout.GridMarginInfo) {
                Logger.debug("type:$type   gridMarginInfo:$gridMarginInfo")
                edited = true
                // Before show has assigned a component, a change still marks the sheet as edited
                // but is not sent to the view model.
                if (component != null) {
                    viewModel.updateGridMargins(type, gridMarginInfo)
                }
            }

            override fun onClose() {
                dialog?.dismiss()
            }
        })
    }

    private fun onDialogShown(di: DialogInterface) {
        edited = false
        // Passes the sheet's peek height to the view model as the player group's bottom margin.
        viewModel.setPlayerGroupMarginBottom(dialog!!.peekHeight)
    }

    private fun onDialogDismissed(di: DialogInterface) {
        // Saves only if a margin changed during this showing; editability is reset from the model
        // either way.
        if (edited) viewModel.saveWithDefaults()
        viewModel.setEditableFromModel()
    }

    fun show(component: GridLayoutComponent) {
        withState(viewModel) {
            if (dialog == null) {
                createDialog()
            }
            this.component = component

            val designCanvas = it.draft?.designCanvas

            // Margins are normalized values derived from the component's bounds inside its grid container
            val marginTop: Float =
                component.componentNormalizedCenterY - component.componentNormalizedHeight / 2
            // The bottom margin subtracts the container's sizePercentY, not the component height:
            // centerY 0.5 and height 0.2 give top 0.4, and sizePercentY 0.2 then gives bottom 1 -
            // (0.2 + 0.4) = 0.4; the right margin follows the same rule on X.
            val marginBottom: Float = 1 - (component.gridContainer.keyframeContext.original.sizePercentY + marginTop)
            val marginLeft: Float =
                component.componentNormalizedCenterX - component.componentNormalizedWidth / 2
            val marginRight: Float = 1 - (component.gridContainer.keyframeContext.original.sizePercentX + marginLeft)
            val layout = menuLayout
            if (layout != null) {
                // With no design canvas in the draft, the sheet is neither set up nor shown,
                // though component has already been replaced.
                if (designCanvas == null) return@withState
                layout.setup(
                    component,
                    designCanvas,
                    GridMarginsMenuLayout.GridMarginInfo(
                        marginTop,
                        marginBottom,
                        marginLeft,
                        marginRight
                    )
                )
            }

            Logger.debug("marginTop:$marginTop , margiBottom:$marginBottom marginLeft:$marginLeft , marginRight:$marginRight")
            dialog?.show()
        }
    }
}
