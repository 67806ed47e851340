/*
 * Shows a bottom sheet with a title and a body text, closed by its close text or by cancelling.
 * show() stores both strings on the new instance before showing it, and onBindingCreated copies
 * them into the views. Both strings stay empty when the dialog is not opened through show().
 */
package com.fendevan.ai.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.ai.R
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import ui.binding.GenerateConfigTipBinding

class AIGenerateConfigTipDialog : ViewBindingBottomSheetFragment<GenerateConfigTipBinding>() {
    /**
     * Empty until show() assigns it; it is read once, when the views are created.
     */
    private var title = ""
    private var content = ""

    companion object {
        fun show(fragmentManager: FragmentManager, title: String, content: String) {
            val dialog = AIGenerateConfigTipDialog()
            dialog.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.Material_Theme_NoWiredStrapInNavigationBar
            )
            // Because the dialog is cancelable, back or an outside tap also dismisses it.
            dialog.isCancelable = true
            dialog.title = title
            dialog.content = content
            dialog.show(fragmentManager, "AIGenerateConfigTipDialog")
        }
    }

    override fun injectDependencies() {
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): GenerateConfigTipBinding {
        return GenerateConfigTipBinding.inflate(inflater)
    }

    override fun renderBinding(binding: GenerateConfigTipBinding) {
    }

    override fun onBindingCreated(binding: GenerateConfigTipBinding, savedInstanceState: Bundle?) {

        binding.titleText.text = title
        binding.contentText.text = content

        binding.closeText.setOnClickListener {
            dismiss()
        }
    }
}
