/*
 * Shows a bottom sheet where the user picks an export format and reports the choice through a
 * listener. The constructor wires four rows. Each tap calls the matching listener method, if a
 * listener is set, and then dismisses the sheet. updateExportFormat marks the current format, sets
 * whether the two PDF rows are visible, and then shows the sheet.
 */
package com.fendevan.template.ui.export

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.template.binding.ImageTypeDialogBinding
import ui.sheet.PeekBottomSheetDialog

class ExportFormatDialog(context: Context) :
    PeekBottomSheetDialog(context, -1, true, false) {

    private val viewBinding = ImageTypeDialogBinding.inflate(layoutInflater)

    private var listener: ExportOptionListener? = null

    init {
        // The content view must be set first so that the root has a parent, whose background the
        // next line makes transparent.
        setContentView(viewBinding.root)
        (viewBinding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // click listener
        viewBinding.clJpg.setOnClickListener {
            listener?.onJpgClick()
            dismiss()
        }
        viewBinding.clPng.setOnClickListener {
            listener?.onPngClick()
            dismiss()
        }
        viewBinding.clPdf.setOnClickListener {
            listener?.onPdfClick()
            dismiss()
        }
        viewBinding.clPdfCmyk.setOnClickListener {
            listener?.onPdfCmykClick()
            dismiss()
        }
    }

    fun setListener(listener: ExportOptionListener?) {
        this.listener = listener
    }

    // format: 0 JPG, 1 PNG, 2 PDF, 3 CMYK PDF
    fun updateExportFormat(format: Int, showPdf: Boolean) {
        // Only the check for the given code becomes visible, so a value outside 0 to 3 leaves all
        // four hidden.
        viewBinding.ivPngCheck.isVisible = format == 1
        viewBinding.ivJpgCheck.isVisible = format == 0
        viewBinding.ivPdfCheck.isVisible = format == 2
        viewBinding.ivPdfCmykCheck.isVisible = format == 3
        // When showPdf is false, both PDF rows are hidden even if format is 2 or 3.
        viewBinding.clPdf.isVisible = showPdf
        viewBinding.clPdfCmyk.isVisible = showPdf
        show()
    }

    interface ExportOptionListener {
        fun onPdfClick()
        fun onPdfCmykClick()
        fun onJpgClick()
        fun onPngClick()
    }
}
