/*
 * Shows a non-dimmed bottom-sheet menu for changing a grid layout component's spacing values and
 * forwards each change to the editor view model. The sheet is built on the first show call and
 * reused afterwards. Each show hands the component to the menu. An edited flag, cleared when the
 * sheet appears and set by any change, decides whether dismissal saves.
 */
package com.fendevan.flow.ui.editor.functional.gridspacing

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.gridspacing.GridSpacingMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import logging.Logger
import ui.sheet.PeekBottomSheetDialog

class GridSpacingDelegate(
    viewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(viewId) {

    private var dialog: PeekBottomSheetDialog? = null
    private var menuLayout: GridSpacingMenuLayout? = null

    private var component: GridLayoutComponent? = null
    private var edited: Boolean = false

    private fun createDialog() {
        menuLayout = LayoutInflater.from(context).inflate(R.layout.ly_grid_spacing_menu, null) as GridSpacingMenuLayout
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

        menuLayout?.setCallback(object : GridSpacingMenuLayout.GridSpacingMenuCallback {
            override fun onSpacingChanged(type: GridSpacingMenuLayout.SpacingType, value: Int) {
                Logger.debug("type:$type   value:$value")
                edited = true
                // Changes that arrive before show has assigned a component mark the sheet as
                // edited but are not forwarded.
                if (component != null) {
                    viewModel.updateGridSpacing(type, value)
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
        // Saves only if a spacing value changed since the sheet appeared; editability is reset
        // from the model on every dismissal.
        if (edited) viewModel.saveWithDefaults()
        viewModel.setEditableFromModel()
    }

    fun show(component: GridLayoutComponent) {
        if (dialog == null) {
            createDialog()
        }
        this.component = component
        menuLayout?.setEditorComponent(component)
        dialog?.show()
    }
}
