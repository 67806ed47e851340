/*
 * Backs the mix-image success screen with two view models scoped to the activity, so it shares
 * them with the other screens in that activity. Both refreshPending and regenerate first restore
 * the image selection from the latest history entry. After that, refreshPending clears the pending
 * media and regenerate starts a new generation on the mix image view model.
 */
package com.fendevan.ai.ui.miximage

import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIBaseViewModel
import app.ext.dpToPixelsInt

class MixImageGenerateSuccessFragment : AIBaseGenerateSuccessFragment() {

    private val isStatusBarVisible: Boolean = true
    override fun isBackEnabled(): Boolean = true

    // Not read anywhere in this fragment
    private val cornerRadius = 220.dpToPixelsInt()
    private val isToolbarVisible: Boolean = true

    /**
     * Because both view models are scoped to the activity, this instance and its selection state
     * are shared with the mix-image screens that ran the first generation.
     */
    private val viewModel: MixImageViewModel by activityViewModel()
    private val basePendingViewModel: AIBasePendingViewModel by activityViewModel()

    override fun refreshPending() {
        // The callback runs only when a current history entry exists, and it runs on a background
        // coroutine.
        viewModel.applyHistoryPromptAndParmaMap {
            basePendingViewModel.clearMedia()
        }
    }

    override fun regenerate() {
        viewModel.applyHistoryPromptAndParmaMap {
            viewModel.generate()
        }
    }

    override fun getPendingViewModel(): AIBasePendingViewModel {
        return basePendingViewModel
    }

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> {
        return viewModel
    }
}
