/*
 * Shows a bottom-sheet rotate menu for an editor component and forwards the menu's callbacks to
 * FlowEditorViewModel. The dialog and menu are built on the first showEditorComponent call and
 * reused afterwards. The rotating flag is cleared each time the sheet shows and set on every
 * rotate change. So on dismiss, an editor action is committed only if rotation changed during that
 * showing, and the view model is told the sheet closed in every case.
 */
package app.editor.rotate

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import app.base.CustomBottomSheetDialog
import app.ext.dpToPixelsInt
import com.fendevan.data.bean.EditorComponent
import com.fendevan.editorwidget.rotate.RotateMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

class RotateMenuDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    private var dialog: CustomBottomSheetDialog? = null
    private var rotateMenu: RotateMenuLayout? = null
    private var rotating: Boolean = false

    private fun createDialog() {
        rotateMenu =
            LayoutInflater.from(context).inflate(R.layout.layout_rotate_menu_view, null) as RotateMenuLayout
        // The sheet height is 265 dp converted to pixels, and that height is later reported from
        // onDialogShow.
        dialog = CustomBottomSheetDialog(context, 265.dpToPixelsInt(), true)
        // A dim amount of 0 keeps the editor behind the sheet undimmed.
        dialog?.window?.setDimAmount(0f)
        dialog?.setCancelable(true)
        // rotateMenu was inflated just above, so the non-null assertion holds here.
        dialog?.setContentView(rotateMenu!!)
        dialog?.behavior?.setDraggable(false)
        dialog!!.setOnShowListener(::onDialogShow)
        dialog!!.setOnDismissListener(::onDialogDismiss)
        rotateMenu?.setCallback(object : RotateMenuLayout.Callback {
            override fun onRotateChanged(rotate: Float) {
                rotating = true
                viewModel.updateRotate(rotate)
            }

            override fun onConfirm() {
                dialog?.dismiss()
            }

            // Only rotateDegree is used; isMirror and isFlip are ignored. Unlike onRotateChanged,
            // this leaves rotating unchanged, so a restore alone does not lead to
            // commitEditorAction on dismiss.
            override fun onRestore(isMirror: Boolean, isFlip: Boolean, rotateDegree: Float) {
                viewModel.resetAndAdjustSize(true, false)
                viewModel.resetAndAdjustPosition(true, false)
                viewModel.updateRotate(rotateDegree)
            }

            override fun onFlipHorizontal() {
                viewModel.resetAndAdjustSize(false, false)
            }

            override fun onFlipVertical() {
                viewModel.resetAndAdjustPosition(false, false)
            }
        })
    }

    private fun onDialogShow(di: DialogInterface) {
        rotating = false
        // dialog is non-null here, because this listener is only attached to an existing dialog.
        viewModel.updateBottomSheetHeight(dialog!!.getSheetHeight())
    }

    private fun onDialogDismiss(di: DialogInterface) {
        if (rotating) {
            viewModel.commitEditorAction()
        }
        viewModel.onBottomSheetDismissed()
    }

    fun showEditorComponent(editorComponent: EditorComponent) {
        if (dialog == null) {
            createDialog()
        }
        // The component is set on every call before show, so the reused menu reflects the current
        // component.
        rotateMenu?.setEditingEditorComponent(editorComponent)
        dialog?.show()
    }
}
