/*
 * Prompt screen for the Santa call, drawn with Compose inside a view binding. The Compose screen
 * reads the activity-scoped view model shared with SantaCallActivity. Its callbacks send
 * navigation back to the activity and open the base class's dialogs.
 */
package com.fendevan.ai.ui.santacall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.BaseAIPromptFragment
import theme.ThemeProvider.ProvideTheme
import ui.binding.SantaCallBinding

internal class SantaCallFragment : BaseAIPromptFragment<SantaCallBinding>() {

    /**
     * activityViewModel returns the instance the activity holds, so state survives fragment swaps.
     */
    private val viewModel: SantaCallViewModel by activityViewModel()
    override fun getViewModel5(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel

    override fun refreshUi() {
    }

    override fun render(binding: SantaCallBinding) = Unit

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SantaCallBinding = SantaCallBinding.inflate(inflater, container, false)

    override fun bindViews(binding: SantaCallBinding, savedInstanceState: Bundle?) {
        super.bindViews(binding, savedInstanceState)
        binding.composeView.setContent {
            // A dark theme is used whatever the system setting is.
            ProvideTheme(dark = true) {
                SantaCallScreen(
                    viewModel = viewModel,
                    onBackPressed = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                    onHistoryClick = {
                        (requireActivity() as SantaCallActivity).showHistory()
                    },
                    onPrimaryAction = { showModelDialog() },
                    onSecondaryAction = { showHelpDialog() },
                )
            }
        }
    }

    companion object {
        fun newInstance(): SantaCallFragment {
            return SantaCallFragment()
        }
    }
}
