/*
 * Bottom sheet for choosing whether resolution is counted per centimetre or per inch.
 * showResolutionFormat marks the current choice and opens it; a tap reports the choice to the
 * listener, then closes it.
 */
package com.fendevan.flow.ui.size.customsize

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import databinding.ResolutionDialogBinding
import ui.sheet.PeekBottomSheetDialog

class ResolutionDialog(context: Context) : PeekBottomSheetDialog(context) {

    private val viewBinding = ResolutionDialogBinding.inflate(layoutInflater)

    init {
        setContentView(viewBinding.root)
        // Makes the Material sheet container transparent so the content layout's own background
        // shows; if no such view is found, nothing changes.
        findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        viewBinding.cmButton.setOnClickListener {
            listener?.onResolutionFormatSelected(ResolutionFormat.PX_CM)
            dismiss()
        }
        viewBinding.inButton.setOnClickListener {
            listener?.onResolutionFormatSelected(ResolutionFormat.PX_IN)
            dismiss()
        }
    }

    /**
     * Read only when a button is tapped; with no listener set, a tap just dismisses.
     */
    private var listener: ResolutionFormatListener? = null
    fun setListener(listener: ResolutionFormatListener?) {
        this.listener = listener
    }

    /**
     * Only the check icon matching the given format stays visible.
     */
    fun showResolutionFormat(resolutionFormat: ResolutionFormat) {
        viewBinding.ivCm.isVisible = resolutionFormat == ResolutionFormat.PX_CM
        viewBinding.ivIn.isVisible = resolutionFormat == ResolutionFormat.PX_IN
        show()
    }

    interface ResolutionFormatListener {
        fun onResolutionFormatSelected(resolutionFormat: ResolutionFormat)
    }
}
