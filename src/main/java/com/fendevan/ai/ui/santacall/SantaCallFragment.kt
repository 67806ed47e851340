package com.fendevan.ai.ui.santacall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseState
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.BaseAIPromptFragment
import theme.ProvideTheme
import ui.binding.SantaCallFragmentBinding

internal class SantaCallFragment : BaseAIPromptFragment<SantaCallFragmentBinding>() {

    private val viewModel: SantaCallViewModel by activityViewModel()
    override val aiViewModel: AIBaseViewModel<out AIBaseState>
        get() = viewModel

    /**
     * Left empty because the Compose content set in onViewCreated draws this screen.
     */
    override fun refreshUi() {
    }

    override fun bindView(binding: SantaCallFragmentBinding) = Unit

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SantaCallFragmentBinding = SantaCallFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(binding: SantaCallFragmentBinding, savedInstanceState: Bundle?) {
        super.onViewCreated(binding, savedInstanceState)
        // The dark theme is forced here to match the activity's transparent status bar with light
        // icons.
        binding.composeView.setContent {
            ProvideTheme(isDarkTheme = true) {
                // The history callback casts the host to SantaCallActivity, so any other host
                // throws ClassCastException. Back goes through the dispatcher so its callbacks
                // still apply.
                SantaCallScreen(
                    onBackClicked = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                    onHistoryClicked = {
                        (requireActivity() as SantaCallActivity).showHistoryScreen()
                    },
                    onMakeCallClicked = { showModelDialog() },
                    onPopBackStack = { showHelpDialog() }
                )
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; every instance starts the same way.
         */
        fun newInstance(): SantaCallFragment {
            return SantaCallFragment()
        }
    }
}
