/*
 * Connects a shared generate-success screen to the restyle flow's view models and routes its back,
 * retry, regenerate and refresh hooks to them. Both view models are activity-scoped, so their
 * state is shared with the activity's other fragments.
 */
package com.fendevan.ai.ui.restyle

import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import app.ext.dpToPixelsInt

class RestylePhotoGenerateSuccessFragment : AIBaseGenerateSuccessFragment() {
    private val viewModel: RestylePhotoViewModel by activityViewModel()
    private val basePendingViewModel: AIBasePendingViewModel by activityViewModel()

    private var footerVisible = true
    private var headerVisible = true
    private var skeletonEnabled = true
    private var bannerHeight = 220.dpToPixelsInt()

    fun isSkeletonEnabled() = skeletonEnabled
    /**
     * Back and retry follow the header and footer flags, which start true and are never changed in
     * this class.
     */
    override fun isBackEnabled() = headerVisible
    override fun isRetryEnabled() = footerVisible
    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel
    override fun getPendingViewModel() = basePendingViewModel

    override fun refreshPending() {
        // Pending media is cleared inside the callback handed to the restyle view model, not
        // before this call.
        viewModel.applyHistoryPromptAndParmaMap {
            basePendingViewModel.clearMedia()
        }
    }
    override fun regenerate() {
        viewModel.generate()
    }
}
