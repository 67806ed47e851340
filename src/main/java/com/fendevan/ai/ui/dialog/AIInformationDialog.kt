/*
 * Shows a bottom sheet of three links: credit consumption rules, the AI terms of service and the
 * AI privacy policy. Each row's click handler looks up a localized title and opens the matching
 * page. The rules open through HelpLinks, and the other two open in InternalBrowserActivity with
 * the URL returned by eulaUrl or privacyPolicyUrl. The dialog holds no state, so show() needs only
 * a fragment manager.
 */
package com.fendevan.ai.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.ai.R
import com.fendevan.common.ui.browser.InternalBrowserActivity
import com.fendevan.common.utils.HelpLinks
import com.fendevan.common.utils.eulaUrl
import com.fendevan.common.utils.privacyPolicyUrl
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import ui.binding.InformationBinding

class AIInformationDialog : ViewBindingBottomSheetFragment<InformationBinding>() {

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = AIInformationDialog()
            dialog.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.Material_Theme_NoWiredStrapInNavigationBar
            )
            dialog.isCancelable = true
            dialog.show(fragmentManager, "AIInformationDialog")
        }
    }

    override fun injectDependencies() {
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): InformationBinding {
        return InformationBinding.inflate(inflater)
    }

    override fun renderBinding(binding: InformationBinding) {
    }

    override fun onBindingCreated(binding: InformationBinding, savedInstanceState: Bundle?) {
        // Titles are resolved from string resources at click time and passed to the opened page as
        // its heading.
        binding.llRules.setOnClickListener {
            val title = getString(R.string.credit_consumption_rules)
            HelpLinks.openCreditRules(requireContext(), title)
        }
        binding.llTerm.setOnClickListener {
            val title = getString(R.string.ai_terms_of_service)
            InternalBrowserActivity.startWithTitle(
                requireContext(),
                eulaUrl(requireContext()),
                title
            )
        }
        // Follows the same flow as the terms row and differs only in its URL and title string.
        binding.llPolicy.setOnClickListener {
            val title = getString(R.string.ai_privacy_policy)
            InternalBrowserActivity.startWithTitle(
                requireContext(),
                privacyPolicyUrl(requireContext()),
                title
            )
        }
    }
}
