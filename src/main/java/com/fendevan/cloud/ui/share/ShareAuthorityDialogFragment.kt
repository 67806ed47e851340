/*
 * A bottom sheet that offers edit, view and remove-access choices and reports the chosen one to a
 * listener. Callers use DialogLauncher.show, which sets the style, listener and DialogConfig
 * before showing the fragment. onBindingCreated then reads that config to hide options and wire up
 * clicks. Each choice calls the matching listener method, if one is set, and then dismisses the
 * sheet.
 */
package com.fendevan.cloud.ui.share

import databinding.ShareAuthorityDialogBinding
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

class ShareAuthorityDialogFragment : ViewBindingBottomSheetFragment<ShareAuthorityDialogBinding>() {
    /**
     * This and config are set only by DialogLauncher.show and kept as plain fields, not arguments.
     * A fragment recreated by the system therefore has no listener and the default config.
     */
    private var listener: AuthorityActionListener? = null
    private var config = DialogConfig()

    /**
     * By default only the edit option shows. The divider and remove access show together, both
     * driven by showDelete.
     */
    data class DialogConfig(
        val showEdit: Boolean = true,
        val showView: Boolean = false,
        val showDelete: Boolean = false
    )

    companion object DialogLauncher {
        fun show(fragmentManager: FragmentManager, callback: AuthorityActionListener?, config: DialogConfig) {
            val fragment = ShareAuthorityDialogFragment()
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
            fragment.listener = callback
            fragment.config = config
            fragment.show(fragmentManager, "ShareAuthorityFragment")
        }
    }

    override fun injectDependencies() {

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ShareAuthorityDialogBinding {
        return ShareAuthorityDialogBinding.inflate(inflater)
    }

    override fun renderBinding(v: ShareAuthorityDialogBinding) {

    }

    override fun onBindingCreated(v: ShareAuthorityDialogBinding, savedInstanceState: Bundle?) {
        v.tvCanEdit.setVisibility(if (config.showEdit) View.VISIBLE else View.GONE)
        v.tvCanEdit.setOnClickListener { view -> onEditClick(view) }
        v.tvCanView.setVisibility(if (config.showView) View.VISIBLE else View.GONE)
        v.tvCanView.setOnClickListener { view -> onViewClick(view) }
        v.divider.setVisibility(if (config.showDelete) View.VISIBLE else View.GONE)
        v.tvRemoveAccess.setVisibility(if (config.showDelete) View.VISIBLE else View.GONE)
        v.tvRemoveAccess.setOnClickListener { view -> onRemoveAccessClick(view) }

        val dialog = dialog
        // This is skipped when no dialog exists, as when the fragment is not shown as a dialog.
        if (dialog != null) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            BottomSheetHelper.setWrapContent(bottomSheetDialog)
        }
    }

    private fun onEditClick(view: View) {
        listener?.onEditClick()
        // The listener is told before dismissal, so it runs while the sheet is still attached.
        dismiss()
    }

    private fun onViewClick(view: View) {
        listener?.onViewClick()
        dismiss()
    }

    private fun onRemoveAccessClick(view: View) {
        listener?.onRemoveAccessClick()
        dismiss()
    }

    interface AuthorityActionListener {
        fun onEditClick()
        fun onViewClick()
        fun onRemoveAccessClick()
    }
}
