/*
 * A bottom sheet offering template actions, each forwarded to a Listener after the sheet is
 * dismissed. newInstance sets the listener and whether the template rows show. onBindingCreated
 * then sizes the sheet to full height, applies that flag and wires every click. The guide link
 * opens an in-app browser and leaves the sheet open, while the close button dismisses without
 * notifying the listener.
 */
package template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.template.binding.DialogExportBinding
import com.fendevan.common.ui.browser.InternalBrowserActivity
import com.fendevan.template.R
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.media2.BottomSheetHelper

class TemplateCreateDialog : BaseViewBindingBottomSheetFragment<DialogExportBinding>() {

    interface Listener {
        fun onImport()
        fun onCreate()
        fun onDismiss()
    }

    private var listener: Listener? = null
    private var showCreateAsTemplate: Boolean = true

    companion object {
        /**
         * Both values are plain fields set here, so only instances made through this factory
         * receive them.
         */
        fun newInstance(
            callback: Listener,
            showCreateAsTemplate: Boolean
        ): TemplateCreateDialog {
            val fragment = TemplateCreateDialog()
            fragment.showCreateAsTemplate = showCreateAsTemplate
            fragment.listener = callback
            return fragment
        }
    }

    override fun prepareAttach() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogExportBinding {
        return DialogExportBinding.inflate(inflater)
    }

    override fun renderBinding(binding: DialogExportBinding) {
    }

    override fun onBindingCreated(binding: DialogExportBinding, savedInstanceState: Bundle?) {
        // Requires the fragment's dialog to be a BottomSheetDialog; the cast fails otherwise.
        BottomSheetHelper.setFullHeight(dialog as BottomSheetDialog)
        requireBinding().flCreateTemplate.isVisible = showCreateAsTemplate
        requireBinding().tvWhatAreTemplate.isVisible = showCreateAsTemplate

        // tvExport triggers onCreate, flCreateTemplate triggers onDismiss, and tvExportVideoToVn
        // triggers onImport.
        requireBinding().tvExport.setOnClickListener { onCreateClicked(it) }
        requireBinding().flCreateTemplate.setOnClickListener { onDismissClicked(it) }
        requireBinding().tvExportVideoToVn.setOnClickListener { onImportClicked(it) }
        requireBinding().tvWhatAreTemplate.setOnClickListener { onWhatAreTemplateClicked(it) }
        requireBinding().ivClose.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCreateClicked(view: View) {
        // Dismissing comes before the callback, so the listener runs while the sheet is already
        // closing.
        dismiss()
        listener?.onCreate()
    }

    private fun onImportClicked(view: View) {
        dismiss()
        listener?.onImport()
    }

    private fun onDismissClicked(view: View) {
        dismiss()
        listener?.onDismiss()
    }

    private fun onWhatAreTemplateClicked(view: View) {
        InternalBrowserActivity.startWithTitle(requireContext(), "https://docs.example/templates-guide", getString(R.string.template_what_are_template))
    }

    /**
     * Closes the sheet without calling any Listener method.
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }

}
