/*
 * Success screen for image-to-image generation that hands two activity-scoped view models to the
 * base success fragment. Refreshing and regenerating both go through
 * applyHistoryPromptAndParmaMap, whose callback either clears the pending media or starts a new
 * generation.
 */
package com.fendevan.ai.ui.photoedit

import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIBaseViewModel
import app.ext.dpToPixelsInt

class ImageToImageGenerateSuccessFragment : AIBaseGenerateSuccessFragment() {

    private var backEnabled: Boolean = true
    private var closeEnabled: Boolean = false
    private var margin = 300.dpToPixelsInt()

    /**
     * Scoped to the host activity, so this fragment shares one instance with other fragments in
     * that activity.
     */
    private val viewModel: ImageToImageViewModel by activityViewModel()

    private val basePendingViewModel: AIBasePendingViewModel by activityViewModel()

    override fun isBackEnabled(): Boolean = backEnabled

    fun isCloseEnabled(): Boolean = closeEnabled

    override fun refreshPending() {
        viewModel.applyHistoryPromptAndParmaMap { basePendingViewModel.clearMedia() }
    }

    override fun regenerate() {
        // generate is passed as the callback rather than called directly, so it runs only when
        // applyHistoryPromptAndParmaMap invokes it.
        viewModel.applyHistoryPromptAndParmaMap {
            viewModel.generate()
        }
    }

    override fun getPendingViewModel(): AIBasePendingViewModel = basePendingViewModel

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel
}
