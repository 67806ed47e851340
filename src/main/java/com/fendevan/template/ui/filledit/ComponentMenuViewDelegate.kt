/*
 * Shows a bottom-sheet component menu for a video slice, building the dialog on the first show and
 * reusing it afterwards. Picking a menu item sends a switch index change to the view model.
 * Showing the sheet passes its peek height to the view model as the player group's bottom margin.
 * Dismissing it tells the view model to make the menu visible again.
 */
package com.fendevan.template.ui.filledit

import android.content.Context
import android.view.LayoutInflater
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.component.NorraFenLayout
import com.fendevan.template.R
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import ui.sheet.PeekBottomSheetDialog

class ComponentMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: TemplateFillEditViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    private var dialog: PeekBottomSheetDialog? = null
    private var layout: NorraFenLayout? = null

    /**
     * Set when an item is picked and cleared on each show, so it records whether a selection
     * happened during the current showing.
     */
    private var menuChanged = false

    private fun createDialog() {
        layout = LayoutInflater.from(context).inflate(
            R.layout.editor_view_design_component,
            null
        ) as NorraFenLayout
        layout?.setLayoutManager(true)
        dialog = PeekBottomSheetDialog(
            context,
            context.resources.getDimensionPixelSize(R.dimen.editor_bottom_menu_to_seek_bar),
            true
        ).also {
            // A zero dim amount leaves the window behind the sheet undarkened.
            it.window?.setDimAmount(0f)
            it.setDimmed(true)
            // With cancel turned off and dragging disabled, the sheet closes only through the
            // layout's close callback or dismiss().
            it.setCancelable(false)
            it.setContentView(layout!!)
            it.behavior.setDraggable(false)
        }
        layout?.callback = object : NorraFenLayout.Listener {
            override fun onItemSelected(index: Int) {
                viewModel.changeSwitchIndex(index)
                menuChanged = true
            }

            override fun onClose() {
                dialog?.dismiss()
            }
        }
        dialog?.setOnShowListener {
            menuChanged = false
            // The peek height is read once the dialog is showing, and the margin is set again on
            // every show.
            viewModel.setPlayerGroupMarginBottom(dialog!!.peekHeight)
        }
        dialog?.setOnDismissListener {
            viewModel.setMenuVisible()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun show(videoSlice: VideoSlice) {
        if (dialog == null) {
            createDialog()
        }
        // The slice is bound again on every show, so a reused dialog displays the slice passed in
        // this call.
        layout?.bindVideoSlice(videoSlice)
        dialog?.show()
    }

}
