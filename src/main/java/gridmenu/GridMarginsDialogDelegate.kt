/*
 * Shows a bottom sheet for editing the outer margins of a grid layout component and sends the
 * edits to the editor view model. bind reads the view model state, derives the component's current
 * margins from its normalized geometry and builds the dialog on first use. It then hands the
 * values to the menu layout and shows the sheet. Each edit goes to the view model right away, and
 * the dismiss handler commits only if the user changed something during that showing.
 */
package gridmenu

import android.content.Context
import android.view.LayoutInflater
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.gridmargins.GridMarginsMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import app.base.CustomBottomSheetDialog
import logging.Logger

class GridMarginsDialogDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * The dialog and the menu layout are created once by setupDialog and reused by later bind
     * calls.
     */
    private var dialog: CustomBottomSheetDialog? = null

    private var marginsLayout: GridMarginsMenuLayout? = null

    private var component: GridLayoutComponent? = null

    /**
     * Cleared each time the sheet is shown and set by any margin change, so edits from one showing
     * do not carry over to the next.
     */
    private var userAdjusted = false

    private fun setupDialog() {
        marginsLayout = LayoutInflater.from(context)
            .inflate(R.layout.layout_grid_margins_menu, null) as GridMarginsMenuLayout
        dialog = CustomBottomSheetDialog(
            context,
            context.resources.getDimensionPixelSize(R.dimen.flow_dialog_height),
            true
        ).apply {
            window?.setDimAmount(0f)
            setCancelable(true)
            setContentView(marginsLayout!!)
            behavior.setDraggable(false)
            setOnShowListener {
                userAdjusted = false
                // The peek height is reported so the editor can resize its bottom panel, and
                // resetBottomPanel on dismiss undoes this whether or not anything was committed.
                viewModel.updateBottomPanelHeight(peekHeight)
            }
            setOnDismissListener {
                if (userAdjusted) {
                    viewModel.commitChanges()
                }
                viewModel.resetBottomPanel()
            }
        }
        marginsLayout?.setCallback(object : GridMarginsMenuLayout.MenuCallback {

            override fun onClose() {
                dialog?.dismiss()
            }

            override fun onMarginsChanged(type: GridMarginsMenuLayout.MarginsType, gridMarginInfo: GridMarginsMenuLayout.GridMarginInfo) {
                Logger.log("type:" + type + "   gridMarginInfo:" + gridMarginInfo);
                userAdjusted = true
                // Updates are forwarded only after bind has stored a component.
                if (component != null) {
                    viewModel.updateGridMargins(type, gridMarginInfo)
                }
            }
        })
    }

    fun bind(component: GridLayoutComponent) {
        withState(viewModel) { state ->
            if (dialog == null) {
                setupDialog()
            }
            this.component = component
            val designCanvas = state.draft?.designCanvas

            // Margins are derived from the component's normalized bounds inside its grid container
            val marginTop =
                component.componentNormalizedCenterY - component.componentNormalizedHeight / 2
            // For example, a center Y of 0.5 and height of 0.4 give marginTop 0.3, and with
            // sizePercentY 0.4, marginBottom is 1 - (0.3 + 0.4) = 0.3. Left and right are derived
            // the same way on the X axis.
            val marginBottom =
                1 - (marginTop + component.gridContainer.keyframeContext.original.sizePercentY)

            val marginLeft =
                component.componentNormalizedCenterX - component.componentNormalizedWidth / 2
            val marginRight =
                1 - (marginLeft + component.gridContainer.keyframeContext.original.sizePercentX)

            // If the state has no draft canvas, the lambda returns here. The component is still
            // stored, but the editor is not set up and the dialog is not shown.
            marginsLayout?.setupEditor(
                component,
                designCanvas ?: return@withState,
                GridMarginsMenuLayout.GridMarginInfo(
                    marginTop, marginBottom, marginLeft, marginRight
                )
            )
            Logger.log("marginTop:" + marginTop + " , margiBottom:" + marginBottom + " marginLeft:" + marginLeft + " , marginRight:" + marginRight);
            dialog?.show()
        }
    }
}
