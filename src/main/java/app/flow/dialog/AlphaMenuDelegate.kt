/*
 * Shows a bottom-sheet menu for adjusting opacity in the flow editor and sends each slider change
 * to the editor view model. The sheet and its AlphaMenuLayout are built on the first showWithAlpha
 * call and reused after that. Each call then sets the slider to the given value before showing.
 * Showing and dismissing the sheet are reported to the view model, and showing also passes the
 * sheet's peek height.
 */
package app.flow.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.CustomBottomSheetDialog
import com.fendevan.editorwidget.AlphaMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

/**
 * 透明度调节菜单
 */
class AlphaMenuDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {
    private var menuLayout: AlphaMenuLayout? = null
    private var dialog: CustomBottomSheetDialog? = null

    private fun createDialog() {
        menuLayout =
            LayoutInflater.from(context).inflate(R.layout.flow_editor_alpha_menu, null) as AlphaMenuLayout
        dialog = CustomBottomSheetDialog(context, ViewGroup.LayoutParams.MATCH_PARENT, true).apply {
            // No dimming, so the editor behind stays fully visible while opacity is adjusted.
            window?.setDimAmount(0f)
            setCancelable(true)
            setContentView(menuLayout!!)
            // Dragging is disabled, so the sheet closes only through cancel or the menu's close
            // callback.
            behavior.isDraggable = false
            setOnShowListener { onShow(it) }
            setOnDismissListener { onDismiss(it) }
        }

        menuLayout?.setCallback(object : AlphaMenuLayout.Callback {
            override fun onClose() {
                dialog?.dismiss()
            }

            override fun onPercentageChangeStart() {}

            // Mid-drag changes pass interrupt false and the final value passes interrupt true.
            override fun onPercentageChangeEnd(tag: Int, percentage: Float) {
                viewModel.setOpacity(percentage, interrupt = true)
            }

            override fun onPercentageChanged(tag: Int, percentage: Float) {
                viewModel.setOpacity(percentage, interrupt = false)
            }
        })
    }

    private fun onShow(dialog: DialogInterface) {
        // The dialog field is non-null here because this listener is only attached inside
        // createDialog.
        viewModel.onBottomPanelShow(this.dialog!!.peekHeight)
    }

    private fun onDismiss(dialog: DialogInterface) {
        viewModel.onBottomPanelDismiss()
    }

    fun showWithAlpha(alpha: Float) {
        if (dialog == null) {
            createDialog()
        }
        menuLayout?.setPercentage(alpha)
        dialog?.show()
    }


}
