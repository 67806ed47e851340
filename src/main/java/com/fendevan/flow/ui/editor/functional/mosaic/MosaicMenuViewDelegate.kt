/*
 * Runs a full-screen bottom-sheet menu for editing a mosaic, passing mosaic and mask changes from
 * MosaicMenuLayout to FlowEditorViewModel. showMosaic records whether the mosaic is new, binds it
 * and shows the dialog. While the sheet is open, the editor panel hides its delete and rotate
 * action drawables and its panel menu, and it stops click handling and undo recording. Dismissal
 * saves with an "add" or "update" event, sets the view model's editable state to false and turns
 * every one of those panel settings back on.
 */
package com.fendevan.flow.ui.editor.functional.mosaic

import android.content.Context
import android.view.LayoutInflater
import com.fendevan.common.ui.menu.CommonMenuMvRxViewDelegate
import com.fendevan.data.bean.ActionType
import com.fendevan.data.bean.Mosaic
import com.fendevan.editorwidget.mosaic.DefaultMosaicConfig
import com.fendevan.editorwidget.mosaic.MosaicMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.page.DraftPageViewDelegate
import ui.sheet.PeekBottomSheetDialog
import app.ixvaza.StrokeStyles

class MosaicMenuViewDelegate(
    mvrxViewId: String,
    context: Context,
    private val viewModel: FlowEditorViewModel,
    private val draftPageViewDelegate: DraftPageViewDelegate
) : CommonMenuMvRxViewDelegate<MosaicMenuLayout>(
    mvrxViewId,
    context,
    false,
    true
) {
    /**
     * Only showMosaic sets this; the dismiss listener reads it to choose the "add" or "update"
     * event value.
     */
    private var adding: Boolean = true

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onDialogCreated(
        menuView: MosaicMenuLayout,
        menuDialog: PeekBottomSheetDialog
    ) {
        super.onDialogCreated(menuView, menuDialog)
        menuDialog.setOnDismissListener {
            viewModel.saveWithDefaults(
                actionType = ActionType.ActionUniversalTypeMosaic,
                actionEventValue = if (adding) "add" else "update"
            )
            // This passes false outright, whereas the magnifier menu restores editability from the
            // model.
            viewModel.setEditable(false)
            draftPageViewDelegate.getCurrentFragment()?.getFlowEditorPanel()?.apply {
                showDeleteActionDrawable = true
                showRotateActionDrawable = true
                showPanelMenu = true
                setHandleClickEditorComponent(true)
                setAddUndoItemOnEditorComponentChanged(true)
            }
        }
        menuDialog.setOnShowListener {
            // The second argument, false, is passed along with the peek height.
            viewModel.setPlayerGroupMarginBottom(menuDialog.peekHeight, false)
            // Each flag turned off here is turned back on by the dismiss listener. If there is no
            // current fragment or panel, the flags are left untouched.
            draftPageViewDelegate.getCurrentFragment()?.getFlowEditorPanel()?.apply {
                showDeleteActionDrawable = false
                showRotateActionDrawable = false
                showPanelMenu = false
                setHandleClickEditorComponent(false)
                setAddUndoItemOnEditorComponentChanged(false)
            }
        }

        menuView.callback = object : MosaicMenuLayout.MosaicMenuLayoutCallback {
            override fun onCancel() {
                dismissMenu()
            }

            // The mask result comes with a width and a height, and all three are forwarded
            // together.
            override fun onMaskApplied(mosaic: Mosaic, width: Int, height: Int) {
                viewModel.updateMosaicMask(mosaic, width, height)
            }

            override fun onMosaicChanged(mosaic: Mosaic) {
                viewModel.updateMosaic(mosaic)
            }
        }
    }

    override fun createMenuView(context: Context): MosaicMenuLayout {
        return LayoutInflater.from(context).inflate(R.layout.fe_edit_menu_mosaic, null)
                as MosaicMenuLayout
    }

    /**
     * ensureCreated runs first, so the default config can be read before the menu is shown.
     */
    val mosaic: DefaultMosaicConfig
        get() {
            ensureCreated()
            return requireMenuView().getDefaultMosaicConfig()
        }

    fun showMosaic(mosaic: Mosaic?, isAdding: Boolean) {
        // A null mosaic returns early, so adding keeps its previous value and nothing is shown.
        val mosaic = mosaic ?: return

        adding = isAdding
        ensureCreated()
        requireMenuView().bindMosaic(mosaic, StrokeStyles.highlightColor)
        show()
    }
}
