package com.fendevan.ai.ui.miximage

import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBaseState
import com.fendevan.ai.ui.base.AIBaseViewModel
import app.ext.dpToPixelsInt

class MixImageGenerateSuccessFragment : AIBaseGenerateSuccessFragment() {

    override val isStatusBarVisible: Boolean = true
    override val isBackEnabled: Boolean = true

    // Not read anywhere in this fragment
    private val cornerRadius = dpToPixelsInt(220)
    override val isToolbarVisible: Boolean = true

    /**
     * Activity-scoped, so these instances are shared with the activity's other fragments.
     */
    private val viewModel: MixImageViewModel by activityViewModel()
    private val basePendingViewModel: AIBasePendingViewModel by activityViewModel()

    override fun onPrimaryAction() {
        // Pending state is cleared only after the last history entry is restored; with no history,
        // nothing is cleared.
        viewModel.applyHistoryPromptAndParmaMap {
            basePendingViewModel.clearPendingState()
        }
    }

    override fun onSecondaryAction() {
        // The reload is skipped entirely when no history entry exists.
        viewModel.applyHistoryPromptAndParmaMap {
            viewModel.reloadViewModel()
        }
    }

    override fun getPendingViewModel(): AIBasePendingViewModel {
        return basePendingViewModel
    }

    override fun getMainViewModel(): AIBaseViewModel<out AIBaseState> {
        return viewModel
    }
}
