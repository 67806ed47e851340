/*
 * Shows a design-component picker inside a bottom sheet dialog that is built on first use and then
 * reused. Each call to showNorraFen binds the given video slice to the picker before showing the
 * sheet. Choosing an item forwards its index to the view model's changeSwitchIndex and sets
 * componentChanged, which is cleared again each time the sheet is shown. While the sheet is open,
 * the view model gets its peek height as a bottom margin, and dismissing the sheet restores the
 * post menu.
 */
package com.fendevan.template.ui.filledit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.component.NorraFenLayout
import com.fendevan.template.R
import com.fendevan.vlog.base.delegate.BaseViewDelegate
import app.base.CustomBottomSheetDialog

internal class TemplateFillNorraFenDelegate(
    private val viewModel: TemplateFillEditViewModel,
    private val context: Context
) : BaseViewDelegate() {

    private var norraFen: NorraFenLayout? = null
    private var designDialog: CustomBottomSheetDialog? = null
    private var componentChanged = false

    /**
     * Builds the layout and the dialog together and is meant to run only once, so callers check
     * designDialog for null first. The listeners below use designDialog!!, so they must be
     * registered after the assignment.
     */
    @SuppressLint("InflateParams")
    private fun createDesignDialog() {
        norraFen = LayoutInflater.from(context)
            .inflate(R.layout.editor_view_design_component, null) as NorraFenLayout
        val layout = norraFen
        layout?.setLayoutManager(true)
        designDialog = CustomBottomSheetDialog(
            context,
            context.resources.getDimensionPixelSize(R.dimen.editor_bottom_menu_to_seek_bar),
            true
        ).apply {
            // No dim, touch pass-through, no cancel and no drag keep the content behind usable.
            // The dialog closes only through onClose or hideNorraFen.
            window?.setDimAmount(0f)
            setPassThrough(true)
            setCancelable(false)
            setContentView(layout!!)
            behavior.setDraggable(false)
        }
        layout?.setCallback(object : NorraFenLayout.LayoutCallback {
            override fun onItemSelected(index: Int) {
                viewModel.changeSwitchIndex(index)
                componentChanged = true
            }

            override fun onClose() {
                designDialog?.dismiss()
            }
        })
        // Runs on each showing: it resets the change flag and passes the sheet's peek height so
        // the view model can lay out the content above it.
        designDialog!!.setOnShowListener {
            componentChanged = false
            viewModel.setBottomMarginWithDefault(designDialog!!.peekHeight)
        }
        designDialog!!.setOnDismissListener {
            viewModel.setPostMenuVisibleWithDefault()
        }
    }

    /**
     * The dialog is reused, so the slice is bound again on every call to keep the picker in step
     * with the slice passed in.
     */
    fun showNorraFen(videoSlice: VideoSlice) {
        if (designDialog == null) {
            createDesignDialog()
        }
        norraFen?.bindVideoSlice(videoSlice)
        designDialog?.show()
    }

    fun hideNorraFen() {
        designDialog?.dismiss()
    }
}
