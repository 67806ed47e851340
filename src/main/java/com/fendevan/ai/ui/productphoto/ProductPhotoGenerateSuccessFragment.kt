/*
 * Connects the shared generate-success screen to the product photo flow, taking both view models
 * from the activity so it shares their state with the other screens. Refresh and regenerate each
 * hand their work to applyHistoryPromptAndParmaMap as a callback.
 */
package com.fendevan.ai.ui.productphoto

import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig

class ProductPhotoGenerateSuccessFragment : AIBaseGenerateSuccessFragment() {

    /**
     * Private and never reassigned in this class, so isShowPromptCopy always returns true.
     */
    private var enabled: Boolean = true

    private fun isShowPromptCopy(): Boolean {
        return enabled
    }

    private val viewModelDelegate: ProductPhotoViewModel by activityViewModel()
    private val basePendingViewModelDelegate: AIBasePendingViewModel by activityViewModel()

    override fun refreshPending() {
        viewModelDelegate.applyHistoryPromptAndParmaMap {
            basePendingViewModelDelegate.clearMedia()
        }
    }

    override fun regenerate() {
        // Regeneration calls generate on the same activity-scoped product photo view model.
        viewModelDelegate.applyHistoryPromptAndParmaMap {
            viewModelDelegate.generate()
        }
    }

    override fun getPendingViewModel(): AIBasePendingViewModel {
        return basePendingViewModelDelegate
    }

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> {
        return viewModelDelegate
    }
}
