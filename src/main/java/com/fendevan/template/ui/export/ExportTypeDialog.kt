/*
 * Bottom sheet for picking an export format, which reports the pick through one optional listener.
 * The caller sets the listener, then calls updateSelection. That call marks the current format
 * with a check icon, shows or hides both PDF rows, and opens the sheet. Each tapped row calls the
 * matching listener method and then dismisses the sheet. With no listener set, a tap only
 * dismisses it.
 */
package com.fendevan.template.ui.export

import android.content.Context
import android.graphics.Color
import android.view.View
import app.base.CustomBottomSheetDialog
import template.binding.ImageTypeDialogBinding

class ExportTypeDialog(
    context: Context
) : CustomBottomSheetDialog(context, -1, true, false) {

    private val binding = ImageTypeDialogBinding.inflate(layoutInflater)

    /**
     * Nullable, and setListener also accepts null to detach it.
     */
    private var listener: ExportTypeListener? = null

    init {
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        binding.jpgOption.setOnClickListener(::onJpgClick)
        binding.pngOption.setOnClickListener(::onPngClick)
        binding.clPdf.setOnClickListener(::onPdfClick)
        binding.clPdfCmyk.setOnClickListener(::onPdfCmykClick)
    }

    private fun onPngClick(v: View) {
        listener?.onPngClicked()
        dismiss()
    }

    private fun onJpgClick(v: View) {
        listener?.onJpgClicked()
        dismiss()
    }

    private fun onPdfClick(v: View) {
        listener?.onPdfClicked()
        dismiss()
    }

    private fun onPdfCmykClick(v: View) {
        listener?.onPdfCmykClicked()
        dismiss()
    }

    fun setListener(listener: ExportTypeListener?) {
        this.listener = listener
    }

    // fileType: 0 = JPG, 1 = PNG, 2 = PDF, 3 = PDF (CMYK)
    fun updateSelection(fileType: Int, enablePDF: Boolean) {
        // Only the row whose code equals fileType shows its check, so any value outside 0 to 3
        // hides all four. For example, fileType 3 with enablePDF false hides every check and both
        // PDF rows.
        binding.ivPngCheck.visibility = if (fileType == 1) View.VISIBLE else View.GONE
        binding.ivJpgCheck.visibility = if (fileType == 0) View.VISIBLE else View.GONE
        binding.ivPdfCheck.visibility = if (fileType == 2) View.VISIBLE else View.GONE
        binding.ivPdfCmykCheck.visibility = if (fileType == 3) View.VISIBLE else View.GONE
        // One flag drives both PDF rows, so they always appear or vanish together.
        binding.clPdf.visibility = if (enablePDF) View.VISIBLE else View.GONE
        binding.clPdfCmyk.visibility = if (enablePDF) View.VISIBLE else View.GONE
        // Called last, so the sheet opens with the rows already set.
        show()
    }

    interface ExportTypeListener {

        fun onJpgClicked()

        fun onPngClicked()

        fun onPdfClicked()

        fun onPdfCmykClicked()
    }
}
