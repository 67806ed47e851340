package com.fendevan.ai.ui.restyle

import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIBaseState
import app.ext.dpToPixelsInt

class RestylePhotoGenerateSuccessFragment : AIBaseGenerateSuccessFragment() {
    /**
     * Both view models are activity-scoped, so this fragment shares their state with other
     * fragments in the same activity.
     */
    private val viewModel: RestylePhotoViewModel by activityViewModel()
    private val basePendingViewModel: AIBasePendingViewModel by activityViewModel()

    private var footerVisible = true
    private var headerVisible = true
    private var skeletonEnabled = true
    private var bannerHeight = 220.dpToPixelsInt

    override fun isSkeletonEnabled() = skeletonEnabled
    override fun isHeaderVisible() = headerVisible
    override fun isFooterVisible() = footerVisible
    override fun getMainViewModel(): AIBaseViewModel<out AIBaseState> = viewModel
    override fun getPendingViewModel() = basePendingViewModel

    override fun onRetry() {
        // Pending media is cleared only inside the callback handed to retryGeneration, never
        // directly here.
        viewModel.retryGeneration {
            basePendingViewModel.clearMedia()
        }
    }
    override fun loadData() {
        viewModel.reload()
    }
}
