/*
 * Bottom sheet with two actions for a restricted share, reporting the chosen one through
 * ShareRestrictedListener. ShareRestrictedLauncher.show creates the fragment, sets its style and
 * listener, and shows it, and onBindingCreated sizes the dialog and wires the main and edit views.
 * Either click notifies the listener first and then dismisses.
 */
package com.fendevan.cloud.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.cloud.R
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.share.binding.ShareRestrictedBinding
import com.fendevan.core.util.BottomSheetHelper

class ShareRestrictedFragment() :
    BaseViewBindingBottomSheetFragment<ShareRestrictedBinding>() {

    /**
     * Set only by the launcher; when it is null, clicks just dismiss the sheet.
     */
    private var listener: ShareRestrictedListener? = null

    override fun prepareAttach() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ShareRestrictedBinding {
        return ShareRestrictedBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ShareRestrictedBinding) {
    }

    private fun onPrimaryClick(view: View) {
        listener?.onPrimaryAction()
        dismiss()
    }

    private fun onSecondaryClick(view: View) {
        listener?.onSecondaryAction()
        dismiss()
    }

    override fun onBindingCreated(binding: ShareRestrictedBinding, savedInstanceState: Bundle?) {
        // The ratio argument goes to BottomSheetHelper unchanged; nothing happens without a
        // dialog, and a dialog that is not a BottomSheetDialog makes the cast throw.
        dialog?.let { dialog ->
            BottomSheetHelper.setHeightByRatio(dialog as BottomSheetDialog, 260f)
        }
        // The main view maps to the primary action and the edit view to the secondary one.
        binding.main.setOnClickListener(this::onPrimaryClick)
        binding.edit.setOnClickListener(this::onSecondaryClick)
    }

    interface ShareRestrictedListener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    companion object ShareRestrictedLauncher {
        fun show(fragmentManager: FragmentManager, listener: ShareRestrictedListener?) {
            val fragment = ShareRestrictedFragment()
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
            fragment.listener = listener
            fragment.show(fragmentManager, "ShareRestrictedFragment")
        }
    }
}
