/*
 * Shows an opacity slider in a bottom sheet and passes its changes to the editor view model. The
 * dialog and its menu layout are built once, on the first showWithPercentage call, and then
 * reused; each later call only sets the slider's percentage and shows the sheet again.
 */
package com.fendevan.flow.ui.editor.functional.alpha

import android.content.Context
import android.view.LayoutInflater
import com.fendevan.editorwidget.AlphaMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import ui.sheet.PeekBottomSheetDialog

class AlphaViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

  private var dialog: PeekBottomSheetDialog? = null
  private var menuLayout: AlphaMenuLayout? = null

  /**
   * Leaves both fields non-null, which the later non-null assertions on menuLayout and dialog
   * depend on. A dim amount of 0 keeps the video behind the sheet undimmed.
   */
  private fun createDialog() {
    val layoutInflater = LayoutInflater.from(context)
    menuLayout = layoutInflater.inflate(R.layout.view_alpha_menu, null) as AlphaMenuLayout
    dialog = PeekBottomSheetDialog(context, -1, true)
    dialog?.window?.setDimAmount(0f)
    dialog?.setCancelable(true)
    dialog?.setContentView(menuLayout!!)
    dialog?.behavior?.isDraggable = false
    dialog?.setOnShowListener {
      // While the sheet is shown, the player group is lifted by the sheet's peek height.
      viewModel.setPlayerGroupMarginBottom(dialog!!.peekHeight)
    }
    dialog?.setOnDismissListener {
      viewModel.setEditableFromModel()
    }
    menuLayout?.callback = object : AlphaMenuLayout.Callback {
      override fun onAlphaChangeStart() {
      }

      override fun onAlphaChanged(index: Int, alpha: Float) {
        // Drag steps pass false and the final value passes true, so the view model receives every
        // step but can tell the last one apart.
        viewModel.updateOpacity(alpha, false)
      }

      override fun onAlphaChangeStop(index: Int, alpha: Float) {
        viewModel.updateOpacity(alpha, true)
      }

      override fun onClose() {
        dialog?.dismiss()
      }
    }
  }

  fun showWithPercentage(percentage: Float) {
    if (dialog == null) createDialog()
    menuLayout?.percentage = percentage
    dialog?.show()
  }
}
