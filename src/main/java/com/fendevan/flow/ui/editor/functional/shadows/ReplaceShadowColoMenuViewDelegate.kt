/*
 * Shows a bottom sheet for replacing a color and reports each chosen color to the callback
 * supplied by the latest showMenu call. Picking a color to edit hands off to a separate color
 * picker: this sheet is dismissed and the picker is shown with this delegate as its callback. If
 * the picker returns through onShowChangeAll, it closes, its change-all state is copied back and
 * this sheet reopens. If it returns through onHideChangeAll, it closes and editable state is
 * restored. The dismiss listener skips that restore while the picker is showing, so the hand-off
 * does not end the editing session.
 */
package com.fendevan.flow.ui.editor.functional.shadows

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.LayoutInflater
import com.fendevan.common.ui.color.ColorPickerNotAddColorViewDelegate
import com.fendevan.data.bean.LanreZoBean
import com.fendevan.data.bean.PictureColorsBean
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout
import com.fendevan.editorwidget.replacecolor.ReplaceColorController
import com.fendevan.editorwidget.replacecolor.ReplaceColorLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import app.gradient.ColorHistory
import ui.sheet.PeekBottomSheetDialog

/**
 * 替换颜色菜单
 */
class ReplaceShadowColoMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: FlowEditorActivity,
    private val colorPickerNotAddColorViewDelegate: ColorPickerNotAddColorViewDelegate,
) : BaseMvRxViewDelegate(mvrxViewId), ColorPickerNotAddColorLayout.Callback {

    private var dialog: PeekBottomSheetDialog? = null
    private var layout: ReplaceColorLayout? = null
    /**
     * Replaced on each showMenu and not cleared on dismiss, so colors changed in the picker still
     * reach the caller.
     */
    private var colorCallback: ((Int) -> Unit)? = null
    /**
     * Taken only in onColorChanged from the picker, not on the layout's color-change path.
     */
    private val lock = Any()


    private fun setupDialog() {
        layout = LayoutInflater.from(context).inflate(R.layout.view_replace_shadow_menu, null) as ReplaceColorLayout
        layout!!.setController(ReplaceColorController(context))
        // Starts at the regular peek-height dimension; onHeightChanged replaces it later.
        dialog = PeekBottomSheetDialog(context, context.resources.getDimensionPixelSize(R.dimen.peek_height_regular), true).apply {
            window?.setDimAmount(0.0f)
            setContentView(layout!!)
            // Not cancelable, so back press and outside touch leave it open. Only the cancel and
            // selection callbacks dismiss it.
            setCancelable(false)
        }
        layout!!.callback = object : ReplaceColorLayout.ReplaceColorCallback {
            override fun onConfirm(colorIndex: Int, color: Int) {

            }

            override fun onColorChanged(colorIndex: Int, color: Int) {
                colorCallback?.invoke(color)
            }

            // Keeps the sheet's peek height and the player group's bottom margin equal to the
            // height the layout reports.
            override fun onHeightChanged(height: Int) {
                dialog?.setSheetPeekHeight(height)
                viewModel.setPlayerGroupMarginBottom(height)
            }

            override fun onReset() {
                viewModel.resetColors()
            }

            override fun onSelectionConfirmed(index: Int) {
                dialog?.dismiss()
                // Passes the layout's current showChangeAll and startSelectColor values to the
                // picker, which calls back into the Callback overrides below.
                colorPickerNotAddColorViewDelegate.show(index, this@ReplaceShadowColoMenuViewDelegate, layout!!.showChangeAll, layout!!.startSelectColor)
            }

            override fun onCancel() {
                dialog?.dismiss()
            }
        }
        dialog!!.setOnDismissListener { onDialogDismiss(it) }
        dialog!!.setOnShowListener { onDialogShow(it) }
    }

    /**
     * While the picker is open, editing has only moved to the picker, so editable state is left as
     * it is.
     */
    private fun onDialogDismiss(dialog: DialogInterface) {
        if (!colorPickerNotAddColorViewDelegate.isShowing()) {
            viewModel.setEditableFromModel()
        }
    }

    private fun onDialogShow(dialog: DialogInterface) {
        viewModel.setPlayerGroupMarginBottom(this.dialog!!.peekHeight)
    }

    fun showMenu(
        startColor: Int,
        draftColors: List<Int>,
        lanreZoBean: LanreZoBean?,
        pictureColors: List<PictureColorsBean>,
        callback: ((Int) -> Unit)?,
    ) {
        if (dialog == null) {
            setupDialog()
        }
        colorCallback = callback
        // startColor is passed twice, and the preset colors go in as a list built from
        // ColorHistory.presetColors.
        layout?.setColorData(startColor, startColor, draftColors, lanreZoBean, pictureColors, ColorHistory.presetColors.toList(), false)
        dialog?.show()
    }

    fun updateLanreZo(lanreZoBean: LanreZoBean) {
        layout?.setLanreZoBean(lanreZoBean)
    }

    /**
     * Picker colors go to the same callback as colors chosen in the sheet. The alpha value is
     * dropped.
     */
    override fun onColorChanged(color: Int, alpha: Int) {
        synchronized(lock) {
            colorCallback?.invoke(color)
        }
    }

    /**
     * The change-all state is copied back only if the layout shows that option. Then the index is
     * reselected and the picker closed. Reshowing this sheet runs onDialogShow, which resets the
     * player margin to the sheet's peek height.
     */
    override fun onShowChangeAll(index: Int, startSelect: Boolean, startSelectColor: ColorStateList, changedSelectColor: ColorStateList) {
        if (layout?.showChangeAll == true) {
            layout?.updateChangeAllState(startSelect)
            layout?.setColorStates(startSelectColor, changedSelectColor)
        }
        layout?.selectColor(index)
        colorPickerNotAddColorViewDelegate.dismiss()
        dialog?.show()
    }

    override fun onRestore(index: Int, degrees: Int) {
        //ignore
    }

    /**
     * This sheet was dismissed at hand-off and is not reopened here, so editable state is restored
     * directly.
     */
    override fun onHideChangeAll(index: Int, startSelect: Boolean, startSelectColor: ColorStateList, changedSelectColor: ColorStateList) {
        colorPickerNotAddColorViewDelegate.dismiss()
        viewModel.setEditableFromModel()
    }
}
