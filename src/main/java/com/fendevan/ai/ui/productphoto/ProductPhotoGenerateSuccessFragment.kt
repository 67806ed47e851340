package com.fendevan.ai.ui.productphoto

import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBaseViewModel

class ProductPhotoGenerateSuccessFragment : AIBaseGenerateSuccessFragment() {

    private var enabled: Boolean = true

    override fun isShowPromptCopy(): Boolean {
        return enabled
    }

    /**
     * Both view models are activity-scoped, so state is shared with other fragments in this
     * activity.
     */
    private val viewModelDelegate: ProductPhotoViewModel by activityViewModel()
    private val basePendingViewModelDelegate: AIBasePendingViewModel by activityViewModel()

    override fun onRetry() {
        // Retry restores the history prompt and parameters, then clears pending media instead of
        // generating.
        viewModelDelegate.applyHistoryPromptAndParamMap {
            basePendingViewModelDelegate.clearMedia()
        }
    }

    override fun onRegenerate() {
        // Generation runs in the callback, so it starts only after the history prompt and
        // parameters are restored.
        viewModelDelegate.applyHistoryPromptAndParamMap {
            viewModelDelegate.generate()
        }
    }

    override fun getPendingViewModel(): AIBasePendingViewModel {
        return basePendingViewModelDelegate
    }

    override fun getViewModel(): AIBaseViewModel<*> {
        return viewModelDelegate
    }
}
