/*
 * Shows a bottom sheet for replacing a color in the flow editor and passes each chosen color to
 * the callback given to showColorPicker. The dialog and its layout are built on the first show and
 * reused afterwards. Asking for a custom color hides the sheet and opens colorPickerDelegate's
 * picker with this delegate as callback. The picker's confirm writes its result into the layout
 * and reopens the sheet, while its cancel leaves the sheet closed.
 */
package app.editor.color

import android.content.res.ColorStateList
import android.view.LayoutInflater
import app.base.CustomBottomSheetDialog
import app.gradient.ColorManager
import app.callback.OneArgFunction
import com.fendevan.data.bean.LanreZoColorList
import com.fendevan.data.bean.PictureColorsBean
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout
import com.fendevan.editorwidget.replacecolor.ReplaceColorController
import com.fendevan.editorwidget.replacecolor.ReplaceColorLayout
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import editor.colorpicker.ColorPickerNotAddColorDelegate

class ReplaceColorDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val activity: FlowEditorActivity,
    private val colorPickerDelegate: ColorPickerNotAddColorDelegate,
) : BaseMvRxViewDelegate(mvrxViewId), ColorPickerNotAddColorLayout.Callback {
    private var replaceColorLayout: ReplaceColorLayout? = null
    private var colorDialog: CustomBottomSheetDialog? = null

    private val lock = Any()
    /**
     * Replaced on each showColorPicker call, so only the latest caller receives colors from the
     * sheet or the picker.
     */
    private var colorCallback: OneArgFunction<in Int, Unit>? = null

    private fun setupColorDialog() {
        replaceColorLayout = LayoutInflater.from(activity).inflate(R.layout.view_replace_color, null) as ReplaceColorLayout
        replaceColorLayout?.setController(ReplaceColorController(activity))
        colorDialog =
            CustomBottomSheetDialog(activity, activity.resources.getDimensionPixelSize(R.dimen.common_sheet_peek_height), true)
        colorDialog?.window?.setDimAmount(0.0f)
        colorDialog?.setContentView(replaceColorLayout!!)
        // Back presses and outside touches cannot close the sheet; it closes through the dismiss
        // calls in the callbacks.
        colorDialog?.setCancelable(false)
        replaceColorLayout?.setCallback(object : ReplaceColorLayout.ReplaceColorCallback {
            override fun onColorChanged(originColor: Int, newColor: Int) {
                colorCallback?.invoke(newColor)
            }

            override fun onStartColorChanged(startSelectColor: Int, newColor: Int) {
            }

            override fun onLanreZoColorSelected(lanreZoColorList: LanreZoColorList) {

            }

            override fun onLanreZoColorAdded(lanreZoColorList: LanreZoColorList) {
                viewModel.clearPendingEffect()
            }

            override fun onPeekHeightChanged(peekHeight: Int) {
                colorDialog?.applyPeekHeight(peekHeight)
                viewModel.updatePeekHeight(peekHeight)
            }

            override fun onSelectColorRequested(currentColor: Int) {
                colorDialog?.dismiss()

                val canChangeAll = replaceColorLayout!!.isShowChangeAll()
                colorPickerDelegate.showPickerWithOptions(
                    currentColor,
                    this@ReplaceColorDelegate,
                    canChangeAll,
                    replaceColorLayout!!.startSelectColor
                )
            }

            override fun onConfirm() {
                colorDialog?.dismiss()
            }

            override fun onCancel() {
                colorDialog?.dismiss()
            }
        })
        // Resets the edit state whenever the sheet closes, except while the picker dialog is
        // showing, so handing off to the picker keeps the edit going.
        colorDialog?.setOnDismissListener {
            if (colorPickerDelegate.isDialogShowing()) {
                return@setOnDismissListener
            }
            viewModel.resetEditState()
        }
        colorDialog?.setOnShowListener {
            // Reports the shown sheet's peek height, matching later updates from
            // onPeekHeightChanged.
            viewModel.updatePeekHeight(colorDialog!!.peekHeight)
        }
    }

    /**
     * Both the original and current color start as selectColor, so the sheet opens with no change;
     * the fixed palette comes from ColorManager.DEFAULT_COLORS.
     */
    fun showColorPicker(selectColor: Int, draftColors: List<Int>, lanreZoBean: LanreZoColorList?, pictureColors: List<PictureColorsBean>, callback: OneArgFunction<in Int, Unit>?) {
        if (colorDialog == null) {
            setupColorDialog()
        }
        colorCallback = callback
        replaceColorLayout?.setData(
            selectColor,
            selectColor,
            draftColors,
            lanreZoBean,
            pictureColors,
            ColorManager.DEFAULT_COLORS.toList(),
            false
        )
        colorDialog?.show()
    }

    /**
     * Has no effect before the first showColorPicker, since the layout is still null.
     */
    fun updateLanreZoColors(lanreZoBean: LanreZoColorList) {
        replaceColorLayout?.setLanreZoColorList(lanreZoBean)
    }

    /**
     * Picker colors reach the same colorCallback as colors changed in the sheet.
     */
    override fun onColorPicked(color: Int, from: Int) {
        synchronized(lock) {
            colorCallback?.invoke(color)
        }
    }

    override fun onColorChanged(startSelectColor: Int, newColor: Int) {
    }

    override fun onConfirm(
        color: Int,
        currentShowChangeAll: Boolean,
        startSelectColor: ColorStateList,
        changedSelectColor: ColorStateList
    ) {
        // The change-all expansion and color pair are copied back only when the layout currently
        // offers change-all.
        if (replaceColorLayout?.isShowChangeAll() == true) {
            replaceColorLayout?.setExpanded(currentShowChangeAll)
            replaceColorLayout?.setSelectColors(startSelectColor, changedSelectColor)
        }
        replaceColorLayout?.onColorSelected(color)
        colorPickerDelegate.dismissDialog()
        // Reopens the sheet the picker replaced.
        colorDialog?.show()
    }

    override fun onCancel(
        color: Int,
        currentShowChangeAll: Boolean,
        startSelectColor: ColorStateList,
        changedSelectColor: ColorStateList
    ) {
        // Unlike onConfirm, the sheet stays closed and the edit state is reset.
        colorPickerDelegate.dismissDialog()
        viewModel.resetEditState()
    }
}
