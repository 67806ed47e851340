/*
 * Shows a two-button bottom sheet and reports which button was tapped to an optional listener.
 * show() sets the style and the listener on a new instance. onBindingCreated sizes the sheet and
 * wires the primary and secondary buttons. Each tap calls the matching listener method and then
 * dismisses the sheet.
 */
package app.draft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.cloud.R
import com.fendevan.core.util.BottomSheetHelper
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import cloud.binding.UploadCoverageBinding

class UploadCoverageDialog : ViewBindingBottomSheetFragment<UploadCoverageBinding>() {

    /**
     * The host decides what each choice does.
     */
    interface UploadCoverageListener {
        fun onPrimary()
        fun onSecondary()
    }

    /**
     * show() accepts null; with no listener, both buttons only dismiss.
     */
    private var listener: UploadCoverageListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): UploadCoverageBinding {
        return UploadCoverageBinding.inflate(inflater)
    }

    override fun injectDependencies() {}

    override fun onBindingCreated(
        binding: UploadCoverageBinding,
        savedInstanceState: Bundle?
    ) {
        // The cast assumes the fragment's dialog is a BottomSheetDialog.
        BottomSheetHelper.setHeightByRatioLegacy(dialog as BottomSheetDialog, 400f)
        binding.btnPrimary.setOnClickListener { onPrimaryClick(it) }
        binding.btnSecondary.setOnClickListener { onSecondaryClick(it) }
    }

    override fun renderBinding(binding: UploadCoverageBinding) {}

    companion object {
        fun show(fragmentManager: FragmentManager, callback: UploadCoverageListener?) {
            UploadCoverageDialog().apply {
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
                listener = callback
            }.show(fragmentManager, "UploadCoverageDialog")
        }

        /**
         * The listener is called before dismiss(), so the host sees the choice while the sheet is
         * still attached.
         */
        private fun UploadCoverageDialog.onPrimaryClick(it: View) {
            listener?.onPrimary()
            dismiss()
        }

        private fun UploadCoverageDialog.onSecondaryClick(it: View) {
            listener?.onSecondary()
            dismiss()
        }
    }
}
