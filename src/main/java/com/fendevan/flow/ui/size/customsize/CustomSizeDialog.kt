/*
 * Shows a bottom sheet offering pixels per cm or per inch, marks the currently chosen format with
 * an icon, and hands the tapped choice to the registered listener before closing. The listener
 * should be set before the sheet is shown, since taps read it at click time.
 */
package com.fendevan.flow.ui.size.customsize

import android.content.Context
import android.view.View
import databinding.ResolutionDialogBinding
import app.base.CustomBottomSheetDialog

/**
 * Bottom sheet for picking the resolution format (pixels per cm or per inch).
 */
class CustomSizeDialog(context: Context) : CustomBottomSheetDialog(context) {

    private val binding = ResolutionDialogBinding.inflate(layoutInflater)

    private var listener: ResolutionFormatListener? = null

    init {
        setContentView(binding.root)
        // Makes the Material sheet container transparent so only the inflated layout's own
        // background shows; if no such view is found, nothing changes.
        findViewById<View>(com.google.android.material.R.id.container)?.setBackgroundResource(android.R.color.transparent)
        binding.cmButton.setOnClickListener(::onCmClicked)
        binding.inButton.setOnClickListener(::onInClicked)
    }

    private fun onCmClicked(v: View) {
        // With no listener set, the choice is dropped but the sheet still closes.
        listener?.onFormatSelected(ResolutionFormat.PX_CM)
        dismiss()
    }

    private fun onInClicked(v: View) {
        listener?.onFormatSelected(ResolutionFormat.PX_IN)
        dismiss()
    }

    fun setListener(l: ResolutionFormatListener?) {
        listener = l
    }

    fun showForResolutionFormat(resolutionFormat: ResolutionFormat) {
        // For PX_CM, ivCm is shown and ivIn is removed from layout; a format matching neither
        // leaves both icons hidden.
        binding.ivCm.visibility = if (resolutionFormat == ResolutionFormat.PX_CM) View.VISIBLE else View.GONE
        binding.ivIn.visibility = if (resolutionFormat == ResolutionFormat.PX_IN) View.VISIBLE else View.GONE
        show()
    }

    interface ResolutionFormatListener {

        fun onFormatSelected(format: ResolutionFormat)

    }

}
