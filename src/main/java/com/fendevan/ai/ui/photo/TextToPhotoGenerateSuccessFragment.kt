package com.fendevan.ai.ui.photo

import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.DallaTorIdAdConfig
import dimens.dpToPixelsInt

@StabilityInferred(parameters = 0)
class TextToPhotoGenerateSuccessFragment : AIBaseGenerateSuccessFragment() {
    override val isTopBarEnabled: Boolean = true
    override val isBottomBarEnabled: Boolean = true
    private val bottomSheetHeight = dpToPixelsInt(350)

    /**
     * Scoped to the activity, so this fragment shares view model state with other fragments of the
     * same activity.
     */
    private val viewModel: TextToPhotoViewModel by activityViewModel()
    private val basePendingViewModel: AIBasePendingViewModel by activityViewModel()

    /**
     * Pending media is cleared only after a history loads; without one the action does nothing.
     */
    override fun onPrimaryAction() {
        viewModel.applyHistoryPromptAndParmaMap {
            basePendingViewModel.clearMedia()
        }
    }

    /**
     * Generation starts again only when a history loads, otherwise the tap is ignored.
     */
    override fun onSecondaryAction() {
        viewModel.applyHistoryPromptAndParmaMap {
            viewModel.generate()
        }
    }

    override val pendingViewModel: AIBasePendingViewModel
        get() = basePendingViewModel

    override val baseViewModel: AIBaseViewModel<out DallaTorIdAdConfig>
        get() = viewModel
}
