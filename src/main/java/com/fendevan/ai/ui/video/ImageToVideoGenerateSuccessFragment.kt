/*
 * Shows the finished image-to-video result by handing two activity-scoped view models to the base
 * success fragment. Refresh and regenerate both call applyHistoryPromptAndParmaMap with a lambda
 * that either clears the pending media or calls generate.
 */
package com.fendevan.ai.ui.video

import app.ext.dpToPixelsInt
import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig

class ImageToVideoGenerateSuccessFragment : AIBaseGenerateSuccessFragment() {

    /**
     * Scoped to the host activity, so this state is shared with the activity's other fragments.
     */
    private val viewModel: ImageToVideoViewModel by activityViewModel()

    private val basePendingViewModel: AIBasePendingViewModel by activityViewModel()

    /**
     * Read back through isCanInpaint.
     */
    private var pendingOverlayShown: Boolean = false

    private var showGenerateResult: Boolean = true

    /**
     * Converted from 300 dp to pixels when the fragment is constructed.
     */
    private var maxHeightPx: Int = 300.dpToPixelsInt()

    fun isShowGenerationDetails(): Boolean {
        return showGenerateResult
    }

    override fun getPendingViewModel(): AIBasePendingViewModel {
        return basePendingViewModel
    }

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> {
        return viewModel
    }

    override fun refreshPending() {
        viewModel.applyHistoryPromptAndParmaMap {
            basePendingViewModel.clearMedia()
        }
    }

    override fun regenerate() {
        viewModel.applyHistoryPromptAndParmaMap {
            viewModel.generate()
        }
    }

    fun isCanInpaint(): Boolean {
        return pendingOverlayShown
    }
}
