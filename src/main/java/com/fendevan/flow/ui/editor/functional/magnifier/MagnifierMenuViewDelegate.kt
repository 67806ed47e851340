/*
 * Runs a full-screen bottom-sheet menu for editing a magnifier, passing each edit from the
 * inflated MagnifierMenuLayout straight to FlowEditorViewModel. showMagnifier records whether the
 * magnifier is new, binds it into the layout and shows the dialog. While the dialog is open, the
 * current editor panel stops handling component clicks and stops adding undo items. On dismissal
 * the delegate saves with an "add" or "update" event, restores editability from the model and
 * turns both panel behaviours back on. Border colour edits go through a separate colour picker,
 * whose callbacks also write to the view model.
 */
package com.fendevan.flow.ui.editor.functional.magnifier

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import com.fendevan.common.ui.color.ColorPickerNotAddColorViewDelegate
import com.fendevan.common.ui.menu.CommonMenuMvRxViewDelegate
import com.fendevan.data.bean.ActionType
import com.fendevan.data.bean.Magnifier
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout
import com.fendevan.editorwidget.magnifier.MagnifierMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.page.DraftPageViewDelegate
import app.gradient.ColorHistory
import ui.sheet.PeekBottomSheetDialog
import app.ixvaza.StrokeStyles

class MagnifierMenuViewDelegate(
    mvrxViewId: String,
    context: Context,
    private val viewModel: FlowEditorViewModel,
    private val draftPageViewDelegate: DraftPageViewDelegate,
    private val colorPickerViewDelegate: ColorPickerNotAddColorViewDelegate,
) : CommonMenuMvRxViewDelegate<MagnifierMenuLayout>(
    mvrxViewId,
    context,
    false,
    true
) {
    /**
     * Only showMagnifier sets this and only the dismiss listener reads it, so the saved event
     * reflects the most recent showMagnifier call that got past its null check.
     */
    private var adding: Boolean = true

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onDialogCreated(menuView: MagnifierMenuLayout, menuDialog: PeekBottomSheetDialog) {
        super.onDialogCreated(menuView, menuDialog)
        menuView.setColorManager(ColorHistory(ColorHistory.presetColors))

        // Saving, restoring editability and re-enabling panel input happen on every dismissal,
        // whether it comes from the layout's onClick or from closing the sheet directly.
        menuDialog.setOnDismissListener {
            viewModel.saveWithDefaults(
                actionType = ActionType.ActionUniversalTypeMagnifier,
                actionEventValue = if (adding) {
                    "add"
                } else {
                    "update"
                }
            )
            viewModel.setEditableFromModel()
            // If there is no current fragment or it has no editor panel, the chain ends and no
            // panel setting is restored.
            draftPageViewDelegate.getCurrentFragment()?.getFlowEditorPanel()?.apply {
                setHandleClickEditorComponent(true)
                setAddUndoItemOnEditorComponentChanged(true)
            }
        }
        menuDialog.setOnShowListener {
            // The sheet's peek height is handed to the view model as the player group's bottom
            // margin.
            viewModel.setPlayerGroupMarginBottom(menuDialog.peekHeight)
            // Turning off click handling and undo recording here means edits made while the menu
            // is open do not reach the panel as component clicks or undo steps; the dismiss
            // listener turns both back on.
            draftPageViewDelegate.getCurrentFragment()?.getFlowEditorPanel()?.apply {
                setHandleClickEditorComponent(false)
                setAddUndoItemOnEditorComponentChanged(false)
            }
        }
        menuView.callback = object : MagnifierMenuLayout.MenuCallback {
            override fun onClick() {
                dismissMenu()
            }

            override fun onMagnifierChanged(magnifier: Magnifier) {
                viewModel.updateMagnifier(magnifier)
            }

            override fun onColorChanged(color: Int) {
                // The picker opens on the colour the layout reports, and its callbacks below apply
                // any chosen colour as the magnifier border.
                colorPickerViewDelegate.show(
                    color,
                    object : ColorPickerNotAddColorLayout.Callback {
                        override fun onRestore(key: Int, openFrom: Int) {
                        }

                        override fun onColorChanged(color: Int, key: Int) {
                            viewModel.updateMagnifierBorderColor(color)
                        }

                        override fun onShowChangeAll(
                            color: Int,
                            isSolid: Boolean,
                            startSelectColor: ColorStateList,
                            changedSelectColor: ColorStateList
                        ) {
                            // Unlike onHideChangeAll, this only closes the picker and applies no
                            // colour.
                            colorPickerViewDelegate.dismiss()
                        }

                        override fun onHideChangeAll(
                            color: Int,
                            isSolid: Boolean,
                            startSelectColor: ColorStateList,
                            changedSelectColor: ColorStateList
                        ) {
                            // Hiding change-all applies the color it reports before the picker
                            // closes.
                            viewModel.updateMagnifierBorderColor(color)
                            colorPickerViewDelegate.dismiss()
                        }
                    }
                )
            }
        }
    }

    override fun createMenuView(context: Context): MagnifierMenuLayout {
        return (LayoutInflater.from(context).inflate(
            R.layout.fe_edit_menu_magnifier,
            null
        ) as MagnifierMenuLayout)
    }

    /**
     * ensureCreated runs before requireMenuView, so this getter can be read before the menu has
     * ever been shown.
     */
    val magnifier: Magnifier
        get() {
            ensureCreated()
            return requireMenuView().defaultMagnifier
        }

    fun showMagnifier(magnifier: Magnifier?, isAdding: Boolean) {
        // A null magnifier returns early, leaving adding unchanged and the dialog hidden.
        val magnifier = magnifier ?: return

        adding = isAdding
        ensureCreated()

        // Binding happens after ensureCreated and before show, so the layout already holds this
        // magnifier and the highlight colour when the dialog appears.
        requireMenuView().bindMagnifier(magnifier, StrokeStyles.highlightColor)
        show()
    }
}
