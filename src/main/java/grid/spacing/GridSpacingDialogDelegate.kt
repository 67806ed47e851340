/*
 * Shows a bottom sheet for editing a grid component's spacing. The sheet is built on the first
 * show and reused after that. Each spacing change from the menu goes to the view model at once. On
 * dismiss, one commit is made only if a value changed since the sheet opened, and the view model
 * is told of each show and dismiss.
 */
package grid.spacing

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import app.base.CustomBottomSheetDialog
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.gridspacing.GridSpacingMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import logging.Logger

class GridSpacingDialogDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    private var dialog: CustomBottomSheetDialog? = null

    private var menuLayout: GridSpacingMenuLayout? = null

    /**
     * This flag is reset on each show and set by any spacing change, so it decides whether dismiss
     * commits.
     */
    private var componentChanged = false
    private var component: GridLayoutComponent? = null

    private fun createDialog() {
        menuLayout = LayoutInflater.from(context).inflate(
            R.layout.layout_cloud_grid_spacing_menu, null
                )
            as GridSpacingMenuLayout
        dialog = CustomBottomSheetDialog(
            context,
            context.resources.getDimensionPixelSize(R.dimen.cloud_sound_little_item_size),
            true
        )
        dialog?.window?.setDimAmount(0f)
        dialog?.setCancelable(true)
        // menuLayout was assigned just above, so the non-null assertion holds here.
        dialog?.setContentView(menuLayout!!)
        dialog?.behavior?.isDraggable = false
        dialog?.setOnShowListener {
            onDialogShow(it)
        }
        dialog?.setOnDismissListener {
            onDialogDismiss(it)
        }
        menuLayout?.setCallback(
            object : GridSpacingMenuLayout.SpacingListener {
                override fun onSpacingValueChanged(type: GridSpacingMenuLayout.SpacingType, value: Int) {
                    Logger.d("type:$type   value:$value")
                    componentChanged = true
                    // Values are forwarded only after show has set a component, though the flag is
                    // set either way.
                    component?.let {
                        viewModel.updateGridSpacing(type, value)
                    }
                }

                override fun onClose() {
                    dialog?.dismiss()
                }
            }
        )
    }

    private fun onDialogShow(dialog: DialogInterface) {
        componentChanged = false
        // The sheet's peek height is passed on so the editor can make room for the menu.
        viewModel.onBottomMenuShow(this.dialog!!.peekHeight)
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        if (componentChanged) {
            viewModel.commitChanges()
        }
        viewModel.onBottomMenuDismiss()
    }

    fun show(component: GridLayoutComponent) {
        if (dialog == null) {
            createDialog()
        }
        // The dialog and menu are reused, and only the component and the menu's view of it change
        // on each call.
        this.component = component
        menuLayout?.setEditorComponent(component)

        dialog?.show()
    }
}
