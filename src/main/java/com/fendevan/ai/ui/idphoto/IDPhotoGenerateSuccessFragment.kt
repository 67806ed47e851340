/*
 * The fragment plugs the ID-photo screen into the shared generation-success screen, taking both
 * view models from the host activity so their state is shared with the other screens there.
 * Refresh and regenerate both restore the current history's image path first, then clear the
 * pending media or start a new generation.
 */
package com.fendevan.ai.ui.idphoto

import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig

@StabilityInferred(parameters = 0)
class IDPhotoGenerateSuccessFragment : AIBaseGenerateSuccessFragment() {

    private val viewModel: IDPhotoViewModel by activityViewModel()

    private val basePendingViewModel: AIBasePendingViewModel by activityViewModel()

    private val showPromptCopyFlag = true

    /**
     * The callback runs on a background coroutine and is skipped entirely when no current history
     * exists.
     */
    override fun refreshPending() = viewModel.applyHistoryPromptAndParmaMap {
        basePendingViewModel.clearMedia()
    }

    override fun regenerate() = viewModel.applyHistoryPromptAndParmaMap {
        viewModel.generate()
    }

    override fun getPendingViewModel() = basePendingViewModel

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel
}
