/*
 * Bottom sheet that offers edit, view and remove choices for an invited user's access.
 * ShareAuthorityLauncher.show builds the fragment, applies the style, stores the listener and
 * DialogConfig, then shows it, and onBindingCreated reads that config to hide or show each row.
 * Every row click calls the matching listener method first and then dismisses the sheet.
 */
package com.fendevan.cloud.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.cloud.R
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.share.binding.ShareAuthorityBinding
import app.media2.BottomSheetHelper

class ShareAuthorityFragment() :
    BaseViewBindingBottomSheetFragment<ShareAuthorityBinding>() {

    private var listener: ShareAuthorityListener? = null
    /**
     * Defaults to the edit row only, and is replaced by show before the view is built.
     */
    private var dialogConfig = DialogConfig()

    override fun prepareAttach() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ShareAuthorityBinding {
        return ShareAuthorityBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ShareAuthorityBinding) {
    }

    private fun onEditClick(view: View) {
        listener?.onEditSelected()
        dismiss()
    }

    private fun onViewClick(view: View) {
        listener?.onViewSelected()
        dismiss()
    }

    private fun onRemoveClick(view: View) {
        listener?.onRemoveSelected()
        dismiss()
    }

    override fun onBindingCreated(binding: ShareAuthorityBinding, savedInstanceState: Bundle?) {
        binding.tvCanEdit.isVisible = dialogConfig.showEdit
        binding.tvCanEdit.setOnClickListener(this::onEditClick)

        binding.tvCanView.isVisible = dialogConfig.showView
        binding.tvCanView.setOnClickListener(this::onViewClick)

        // The divider belongs with the remove row, so both follow showDelete.
        binding.divider.isVisible = dialogConfig.showDelete
        binding.tvRemoveAccess.isVisible = dialogConfig.showDelete
        binding.tvRemoveAccess.setOnClickListener(this::onRemoveClick)
        // Skipped when no dialog exists; the cast throws if the dialog is not a BottomSheetDialog.
        dialog?.let { dialog ->
            BottomSheetHelper.setWrapContent(dialog as BottomSheetDialog)
        }
    }

    /**
     * Which rows the sheet displays; with all defaults only the "can edit" row appears.
     */
    data class DialogConfig(
        val showEdit: Boolean = true, val showView: Boolean = false, val showDelete: Boolean = false
    )

    interface ShareAuthorityListener {
        fun onViewSelected()
        fun onRemoveSelected()
        fun onEditSelected()
    }

    companion object ShareAuthorityLauncher {
        fun show(
            fragmentManager: FragmentManager,
            listener: ShareAuthorityListener?,
            config: DialogConfig
        ) {
            val fragment = ShareAuthorityFragment()
            // Must come before show, because DialogFragment reads the style when it creates its
            // dialog.
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
            fragment.listener = listener
            fragment.dialogConfig = config
            // The tag lets the fragment manager find this sheet again by name.
            fragment.show(fragmentManager, "ShareAuthorityFragment")
        }
    }
}
