/*
 * Bottom sheet offering two vendor actions, generating a code and deleting, whose look and
 * callbacks are fixed by show(). show() creates the fragment, stores the flags and callbacks in
 * its fields, then displays it. onBindingCreated later reads those fields to set visibility,
 * enabled state and label, so they must be set before the sheet is shown. Each click runs its
 * callback, if any, and then closes the sheet.
 */
package com.fendevan.ai.ui.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.fendevan.ai.R
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import ui.binding.VendorMoreActionBinding

// 生成激活码按钮是否可以点击
// 删除按钮是否要显示
// 生成激活码时点击回调
class AIVendorDetailMoreActionFragment : ViewBindingBottomSheetFragment<VendorMoreActionBinding>() {

    /**
     * Set by show(); when true the generate button is hidden and the delete button uses the common
     * delete label.
     */
    private var isShareVendor = false
    /**
     * Controls whether the generate button is active; false dims it to 30% opacity and blocks
     * clicks.
     */
    private var generateCodeEnable = false
    private var generateCodeCallback: (() -> Unit)? = null

    /**
     * Alone decides whether the delete button is visible, whatever isShareVendor says.
     */
    private var deleteCodeEnable = false
    private var deleteCodeCallback: (() -> Unit)? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VendorMoreActionBinding {
        return VendorMoreActionBinding.inflate(inflater)
    }

    override fun renderBinding(binding: VendorMoreActionBinding) {
    }

    override fun injectDependencies() {
    }

    override fun onBindingCreated(binding: VendorMoreActionBinding, savedInstanceState: Bundle?) {
        // 共享的不能生成
        binding.tvGenerateCode.isVisible = !isShareVendor

        // A disabled button stays visible but dimmed, unless the line above already hid it for a
        // shared vendor.
        binding.tvGenerateCode.apply {
            alpha = if (generateCodeEnable) 1.0f else 0.3f
            isEnabled = generateCodeEnable
            isClickable = generateCodeEnable
        }
        binding.tvGenerateCode.setOnClickListener { onGenerateCodeClick(it) }


        binding.tvDeleteKey.text = if (isShareVendor) getString(R.string.common_delete) else getString(R.string.ai_vendor_generate_code_delete)
        binding.tvDeleteKey.isVisible = deleteCodeEnable
        binding.tvDeleteKey.setOnClickListener { onDeleteCodeClick(it) }
    }

    /**
     * Runs the caller's action first, then dismisses; with a null callback the click only closes
     * the sheet.
     */
    private fun onGenerateCodeClick(view: View) {
        generateCodeCallback?.invoke()
        dismiss()
    }

    private fun onDeleteCodeClick(view: View) {
        deleteCodeCallback?.invoke()
        dismiss()
    }

    companion object {

        /**
         * The only place the fields get filled; isCancelable lets the user close the sheet without
         * choosing either action.
         */
        fun show(
            fragmentManager: FragmentManager,
            isShareVendor: Boolean,
            generateCodeEnable: Boolean,
            generateCodeCallback: (() -> Unit)?,
            deleteCodeEnable: Boolean,
            deleteCodeCallback: (() -> Unit)?
        ) {
            AIVendorDetailMoreActionFragment().apply {
                setStyle(STYLE_NO_TITLE, com.fendevan.editorwidget.R.style.Theme_NoWiredStrapInNavigationBar)
                isCancelable = true
                this.isShareVendor = isShareVendor
                this.generateCodeEnable = generateCodeEnable
                this.generateCodeCallback = generateCodeCallback
                this.deleteCodeEnable = deleteCodeEnable
                this.deleteCodeCallback = deleteCodeCallback
            }.show(fragmentManager, "AIVendorDetailMoreActionFragment")
        }
    }

}
