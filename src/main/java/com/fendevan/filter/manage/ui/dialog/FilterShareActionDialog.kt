/*
 * A bottom sheet that asks whether to share and returns the answer through a callback.
 * Factory.show creates the dialog, stores the callback and shows it. onBindingCreated sizes the
 * sheet and wires the switch and both buttons. Each switch toggle updates shareEnabled, which
 * starts as false. Confirm passes shareEnabled to the callback and dismisses. Cancel dismisses
 * without calling it.
 */
package com.fendevan.filter.manage.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.fendevan.common.widget.SwitchButton
import com.fendevan.core.util.BottomSheetHelper
import com.fendevan.filter.R
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FilterShareActionBinding
import ext.dpToPixelsInt

class FilterShareActionDialog : ViewBindingBottomSheetFragment<FilterShareActionBinding>() {

    /**
     * The callback is held only in memory and is set by show. An instance the system recreates has
     * no callback, so confirm then only dismisses.
     */
    private var shareCallback: ((Boolean) -> Unit)? = null
    private var shareEnabled: Boolean = false

    companion object Factory {
        fun show(
            fragmentManager: FragmentManager,
            shareCallback: (Boolean) -> Unit
        ) {
            FilterShareActionDialog().also {
                it.setStyle(STYLE_NO_TITLE, R.style.Theme_NoWiredStrapInNavigationBar)
                it.isCancelable = true
                it.shareCallback = shareCallback
                it.show(fragmentManager, "FilterShareActionDialog")
            }
        }
    }

    @Suppress("unused")
    private fun handleShareToggled(button: SwitchButton, checked: Boolean) {
        shareEnabled = checked
    }

    @Suppress("unused")
    private fun handleConfirmClick(view: View) {
        // Sends the switch state as last toggled. If the user never touched the switch, false is
        // sent.
        shareCallback?.invoke(shareEnabled)
        dismiss()
    }

    @Suppress("unused")
    private fun handleCancelClick(view: View) {
        dismiss()
    }

    override fun injectDependencies() {
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FilterShareActionBinding {
        return FilterShareActionBinding.inflate(inflater)
    }

    override fun onBindingCreated(binding: FilterShareActionBinding, savedInstanceState: Bundle?) {
        // Fixes the sheet height at 272 dp, converted to pixels for the current screen density.
        BottomSheetHelper.setSheetHeight(dialog as BottomSheetDialog, dpToPixelsInt(272))

        binding.switchShare.setOnCheckedChangeListener(::handleShareToggled)

        binding.btnConfirm.setOnClickListener(this@FilterShareActionDialog::handleConfirmClick)
        binding.btnCancel.setOnClickListener(this@FilterShareActionDialog::handleCancelClick)
    }

    override fun renderBinding(binding: FilterShareActionBinding) {
    }
}
