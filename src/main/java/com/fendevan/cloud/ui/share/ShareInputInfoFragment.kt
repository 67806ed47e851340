/*
 * Collects the names typed into a text field and an invite permission in a bottom sheet, and hands
 * both to a caller-supplied callback. show builds the sheet and stores the callback, and
 * onBindingCreated wires the field, the confirm button and the permission row. The permission row
 * opens a nested ShareAuthorityFragment, whose choice updates the label and the stored authority.
 * Confirming reads the field's text, splits it into names and passes them with the current
 * authority to onConfirm before dismissing. Because onDismiss fires from onDestroyView, a
 * confirmed sheet reports onConfirm first and then onDismiss.
 */
package com.fendevan.cloud.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.FragmentManager
import app.permission.KeyboardUtils
import databinding.FragmentShareInputInfoBinding
import com.fendevan.cloud.R
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.media2.BottomSheetHelper

class ShareInputInfoFragment : BaseViewBindingBottomSheetFragment<FragmentShareInputInfoBinding>() {

    interface ShareInputCallback {
        fun onConfirm(textList: List<String>, authority: InviteUserAuthority)
        fun onDismiss()
    }

    companion object {

        /**
         * One shared empty array, so the field's adapter starts with no suggestions.
         */
        private val emptyArray = arrayOf<String>()

        /**
         * The style and callback are set before show, so both are in place when the dialog and
         * view are created.
         */
        fun show(fragmentManager: FragmentManager, callback: ShareInputCallback) {
            ShareInputInfoFragment().apply {
                setStyle(STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
                this.callback = callback
            }.show(fragmentManager, "ShareInputInfoFragment")
        }
    }

    private var callback: ShareInputCallback? = null
    /**
     * Stays Default unless the user picks View or Edit, so confirming without opening the
     * permission row sends Default.
     */
    private var authority: InviteUserAuthority = InviteUserAuthority.Default

    override fun prepareAttach() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentShareInputInfoBinding {
        return FragmentShareInputInfoBinding.inflate(inflater)
    }

    override fun renderBinding(binding: FragmentShareInputInfoBinding) {
    }

    override fun onBindingCreated(binding: FragmentShareInputInfoBinding, savedInstanceState: Bundle?) {
        dialog?.apply {
            // The dialog is cast to BottomSheetDialog so its height can be set through
            // BottomSheetHelper.
            BottomSheetHelper.setHeightFraction(this as BottomSheetDialog, 500f)
        }
        binding.etClipText.apply {
            val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, emptyArray)
            setAdapter(adapter)
            setOnClickListener { onClipTextClick(it) }
            setOnFocusChangeListener { v, hasFocus -> onClipTextFocusChange(v, hasFocus) }
        }
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
        binding.layoutAuthority.setOnClickListener { onInviteClick(binding, it) }
    }

    private fun onClipTextClick(v: View) {
    }

    private fun onClipTextFocusChange(v: View, hasFocus: Boolean) {
    }

    private fun onConfirmClick(v: View) {
        callback?.apply {
            // Splitting drops empty pieces, so "ann, bob;;\ncat" gives [ann, bob, cat].
            val textList = requireBinding().etClipText.textList
            this.onConfirm(textList, authority)
        }
        // Dismissal happens even with no callback, and it leads to onDestroyView.
        dismiss()
    }

    private fun onInviteClick(binding: FragmentShareInputInfoBinding, v: View) {
        // The keyboard is hidden before the nested sheet opens over the field.
        KeyboardUtils.hideKeyboard(requireContext(), binding.etClipText)
        ShareAuthorityFragment.show(childFragmentManager, object : ShareAuthorityFragment.ShareAuthorityListener {
            // Left empty; the DialogConfig below sets showDelete to false.
            override fun onRemoveSelected() {
            }

            override fun onViewSelected() {
                binding.tvAuthority.setText(getString(R.string.cloud_share_authority_view))
                authority = InviteUserAuthority.CanView
            }

            override fun onEditSelected() {
                binding.tvAuthority.setText(getString(R.string.cloud_share_authority_edit))
                authority = InviteUserAuthority.CanEdit
            }

        }, ShareAuthorityFragment.DialogConfig(showEdit = true, showView = true, showDelete = false))
    }

    override fun onDestroyView() {
        // Runs on every view teardown, whether the sheet was confirmed or dismissed.
        callback?.onDismiss()
        super.onDestroyView()
    }
}

/** The names typed into the field, one per comma, semicolon, space or line. */
private val AutoCompleteTextView.textList: List<String>
    get() = text.split(',', ';', ' ', '\n').map { it.trim() }.filter { it.isNotEmpty() }
