/*
 * Drives a bottom-sheet magnifier menu for the flow editor. showMagnifier records whether this is
 * an add or an update, binds the magnifier and shows the sheet. While the sheet is visible, the
 * current editor panel stops handling component clicks and stops adding undo items. Magnifier
 * edits and picked colors go straight to the view model as they happen. On dismissal, a single
 * magnifier action is committed, flagged "add" or "update", and the panel's click and undo
 * handling are restored.
 */
package app.editor.magnifier

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import app.base.CustomBottomSheetDialog
import app.bottomsheet2.MvRxBottomSheetDelegate
import app.editor.style.ColorStyles
import app.gradient.ColorManager
import com.fendevan.data.bean.ActionType
import com.fendevan.data.bean.Magnifier
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout
import com.fendevan.editorwidget.magnifier.MagnifierMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.page.DraftPageViewDelegate
import editor.colorpicker.ColorPickerNotAddColorDelegate

class MagnifierMenuController(
    mvrxViewId: String,
    context: Context,
    private val viewModel: FlowEditorViewModel,
    private val draftPageViewDelegate: DraftPageViewDelegate,
    private val colorPickerViewDelegate: ColorPickerNotAddColorDelegate,
) : MvRxBottomSheetDelegate<MagnifierMenuLayout>(
    mvrxViewId, context, isFullHeight = false, isSupportEmbedded = true,
) {

    /**
     * Read only by the dismiss listener, so it holds the mode passed to the most recent
     * showMagnifier call.
     */
    private var isAddMode = true

    override fun isCancelable(): Boolean = true

    override fun onDialogCreated(
        menuView: MagnifierMenuLayout,
        menuDialog: CustomBottomSheetDialog,
    ) {
        super.onDialogCreated(menuView, menuDialog)
        menuView.colorManager = ColorManager(ColorManager.TYPE_DEFAULT)
        // Confirm and cancel both close through dismissDialog, so either path reaches this
        // listener and commits an action.
        menuDialog.setOnDismissListener {
            viewModel.commitAction(
                actionType = ActionType.ActionUniversalTypeMagnifier,
                actionFlag = if (isAddMode) "add" else "update"
            )
            viewModel.onBottomPanelHidden()
            draftPageViewDelegate.getCurrentFragment()?.getEditorPanel()?.let {
                it.handleClickEditorComponent = true
                // Turns undo tracking back on once the menu has committed its own action.
                it.addUndoItemOnEditorComponentChanged = true
            }
        }
        // Reports the sheet's peek height to the view model and suspends panel handling so menu
        // edits don't create separate undo items.
        menuDialog.setOnShowListener {
            viewModel.onBottomPanelShown(menuDialog.peekHeight)
            draftPageViewDelegate.getCurrentFragment()?.getEditorPanel()?.let {
                it.handleClickEditorComponent = false
                it.addUndoItemOnEditorComponentChanged = false
            }
        }
        menuView.callback = object : MagnifierMenuLayout.Callback {
            override fun onConfirm() {
                dismissDialog()
            }
            override fun onCancel() {
                dismissDialog()
            }
            override fun onColorPickStart(
                currentColor: Int,
            ) {
                colorPickerViewDelegate.showPicker(
                    currentColor,
                    object : ColorPickerNotAddColorLayout.Callback {
                        // Applies the color it receives before closing the picker.
                        override fun onCancel2(
                            color: Int,
                            currentShowChangeAll: Boolean,
                            startSelectColor: ColorStateList,
                            changedSelectColor: ColorStateList,
                        ) {
                            viewModel.applyFillColor(color)
                            colorPickerViewDelegate.dismissDialog()
                        }

                        override fun onConfirm(
                            color: Int,
                            currentShowChangeAll: Boolean,
                            startSelectColor: ColorStateList,
                            changedSelectColor: ColorStateList,
                        ) {
                            // Only closes the picker, relying on colors already applied by
                            // onColorPicked.
                            colorPickerViewDelegate.dismissDialog()
                        }

                        override fun onColorChanged(
                            startSelectColor: Int,
                            newColor: Int,
                        ) {
                        }

                        // Each pick is applied at once, so the fill updates while the picker is
                        // still open.
                        override fun onColorPicked(
                            color: Int,
                            from: Int,
                        ) {
                            viewModel.applyFillColor(color)
                        }
                    },
                )
            }

            override fun onMagnifierChanged(magnifier: Magnifier) {
                viewModel.applyMagnifier(magnifier)
            }

        }
    }

    /**
     * Forces the content view to be created so its default magnifier can be read before the menu
     * is ever shown.
     */
    fun getDefaultMagnifier(): Magnifier {
        ensureDialogCreated()
        return contentView.defaultMagnifier
    }

    override fun createContentView(context: Context): MagnifierMenuLayout {
        // Inflated with no parent; the sheet delegate attaches the view itself.
        return LayoutInflater.from(context).inflate(R.layout.layout_magnifier_menu, null) as MagnifierMenuLayout
    }

    fun showMagnifier(magnifier: Magnifier?, isAddAction: Boolean) {
        // A null magnifier returns early, leaving the mode unchanged and the sheet hidden.
        if (magnifier == null) {
            return
        }
        // Set before the dialog is created and shown, so the dismiss listener sees this call's
        // mode.
        isAddMode = isAddAction
        ensureDialogCreated()
        contentView.bindMagnifier(
            magnifier,
            ColorStyles.getHighlightColor()
        )
        this.show()
    }

}
