/*
 * Shows the mosaic editing menu in a full-height bottom sheet and forwards its callbacks to the
 * flow editor view model. applyMosaic binds a mosaic with the highlight color, records whether it
 * is an add or an update, and shows the sheet. While the sheet is showing, the editor panel's
 * delete and rotate drawables, panel menu, component clicks and undo-on-change are switched off;
 * dismissal switches them back on and reports the mosaic edit state. The dialog must exist before
 * contentView is read, so every reader calls ensureDialogCreated first.
 */
package app.editor.mosaic

import android.content.Context
import android.view.LayoutInflater
import app.base.CustomBottomSheetDialog
import app.bottomsheet2.MvRxBottomSheetDelegate
import app.editor.style.ColorStyles
import com.fendevan.data.bean.ActionType
import com.fendevan.data.bean.Mosaic
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.mosaic.DefaultMosaicConfig
import com.fendevan.editorwidget.mosaic.MosaicMenuLayout
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.page.DraftPageViewDelegate

class MosaicMenuController(
    mvrxViewId: String,
    context: Context,
    private val flowViewModel: FlowEditorViewModel,
    private val draftPageDelegate: DraftPageViewDelegate,
) : MvRxBottomSheetDelegate<MosaicMenuLayout>(mvrxViewId, context, false, true) {

    /**
     * Read only when the sheet is dismissed, to choose the "add" or "update" sub-action;
     * applyMosaic sets it before showing.
     */
    private var isAddAction = true

    override fun isFullHeight(): Boolean {
        return true
    }

    override fun onDialogCreated(
        menuView: MosaicMenuLayout,
        menuDialog: CustomBottomSheetDialog
    ) {
        super.onDialogCreated(menuView, menuDialog)
        // Confirm and cancel both close through dismissDialog, so this listener is the one place
        // that reports the mosaic edit and unlocks the panel.
        menuDialog.setOnDismissListener {
            flowViewModel.updateEditState(
                actionType = ActionType.ActionUniversalTypeMosaic,
                subAction = if (isAddAction) {
                    "add"
                } else {
                    "update"
                }
            )
            flowViewModel.updatePostMenuVisible(false)
            // Restores the same five panel flags the show listener clears; the two lists must stay
            // in step or some interaction stays locked after the menu closes.
            draftPageDelegate.currentFragment?.editorPanel?.let { panel ->
                panel.setShowDeleteActionDrawable(true)
                panel.setShowRotateActionDrawable(true)
                panel.setShowPanelMenu(true)
                panel.setHandleClickEditorComponent(true)
                panel.setAddUndoItemOnEditorComponentChanged(true)
            }
        }
        menuDialog.setOnShowListener {
            // Passes the sheet's peek height to the view model with false each time the sheet
            // appears.
            flowViewModel.updateMenuState(menuDialog.peekHeight, false)
            // Lock the editor panel interactions while the mosaic menu is visible
            draftPageDelegate.currentFragment?.editorPanel?.let { panel ->
                panel.setShowDeleteActionDrawable(false)
                panel.setShowRotateActionDrawable(false)
                panel.setShowPanelMenu(false)
                panel.setHandleClickEditorComponent(false)
                panel.setAddUndoItemOnEditorComponentChanged(false)
            }
        }
        menuView.setCallback(object : MosaicMenuLayout.MenuCallback {
            override fun onCancel() {
                // Cancel first resets the edit state with the view model's defaults; confirm
                // closes without that reset.
                flowViewModel.updateEditState()
                dismissDialog()
            }

            override fun onConfirm() {
                dismissDialog()
            }

            // Mask changes carry new dimensions and go to resizeMosaic, while size changes carry
            // only the mosaic and go to updateMosaic.
            override fun onMaskChanged(mosaic: Mosaic, width: Int, height: Int) {
                flowViewModel.resizeMosaic(mosaic, width, height)
            }

            override fun onSizeChanged(mosaic: Mosaic) {
                flowViewModel.updateMosaic(mosaic)
            }

        })
    }

    /**
     * Creates the dialog if needed so the inflated layout exists, then returns that layout's own
     * config object.
     */
    fun getMosaicConfig(): DefaultMosaicConfig {
        ensureDialogCreated()
        return contentView.defaultMosaicConfig
    }

    override fun createContentView(context: Context): MosaicMenuLayout {
        // Inflated without a parent; the cast throws if the layout's root view is not a
        // MosaicMenuLayout.
        return LayoutInflater.from(context).inflate(R.layout.editor_mosaic_menu, null) as MosaicMenuLayout
    }

    /**
     * A null mosaic returns early and leaves both the flag and the sheet unchanged; the flag is
     * set before show so the later dismissal reports the right sub-action.
     */
    fun applyMosaic(mosaic: Mosaic?, isAddAction: Boolean) {
        if (mosaic == null) return
        this.isAddAction = isAddAction
        ensureDialogCreated()
        contentView.bindMosaic(mosaic, ColorStyles.highlightColor)
        show()
    }
}
