/*
 * Shows a bottom sheet for picking a switch index for a video slice, and reports its showing,
 * selection and dismissal to the editor view model. The first showSlice call builds the dialog and
 * its layout, and later calls reuse them and only rebind the slice. A flag shared by the listeners
 * records whether an item was picked while the sheet was open, so the refresh runs only after a
 * real selection.
 */
package app.norrafen

import android.content.Context
import android.view.LayoutInflater
import app.base.CustomBottomSheetDialog
import app.ext.dpToPixelsInt
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.component.NorraFenLayout
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

class NorraFenDialogDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    private var dialog: CustomBottomSheetDialog? = null
    private var layout: NorraFenLayout? = null

    private var selectionMade: Boolean = false

    private fun createDialog() {
        val layout = LayoutInflater.from(context).inflate(R.layout.design_component_layout, null) as NorraFenLayout
        this.layout = layout
        layout.setLayoutManager(false)
        dialog = CustomBottomSheetDialog(context, 162.dpToPixelsInt(), true)

        dialog?.window?.dimAmount = 0.0f
        dialog?.setCancelable(true)
        dialog?.setContentView(layout)
        dialog?.behavior?.setDraggable(false)
        layout.setCallback(object : NorraFenLayout.LayoutCallback {
            override fun onItemSelected(index: Int) {
                viewModel.changeSwitchIndex(index)
                selectionMade = true
            }

            override fun onClose() {
                dialog?.dismiss()
            }
        })
        // Resetting the flag here, and not on dismiss, clears any pick left from the previous
        // showing.
        dialog?.setOnShowListener {
            selectionMade = false

            viewModel.onBottomSheetShown(dialog!!.peekHeight)
        }
        // onBottomSheetDismissed runs on every dismissal. When a refresh is due, it runs after
        // that refresh.
        dialog?.setOnDismissListener {
            if (selectionMade) {
                viewModel.refreshAfterSelection()
            }
            viewModel.onBottomSheetDismissed()
        }
    }

    fun showSlice(videoSlice: VideoSlice) {
        if (dialog == null) {
            createDialog()
        }
        layout?.bindVideoSlice(videoSlice)
        dialog?.show()
    }
}
