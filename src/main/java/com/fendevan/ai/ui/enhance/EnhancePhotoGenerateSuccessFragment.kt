/*
 * Success page for the photo enhance flow. It gives the base success fragment the enhance and
 * pending view models, both scoped to the activity, so this page reads and changes the same state
 * as the other screens of that activity. It also answers the base class's retry, back, refresh and
 * regenerate hooks.
 */
package com.fendevan.ai.ui.enhance

import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import app.ext.dpToPixelsInt

/**
 * 提升画质成功页面
 */
class EnhancePhotoGenerateSuccessFragment : AIBaseGenerateSuccessFragment() {

    /**
     * Both flags start true, so the page offers retry and back.
     */
    private var sheetVisible: Boolean = true
    private var resultShown: Boolean = true

    private val viewModel: EnhancePhotoViewModel by activityViewModel()
    private val basePendingViewModel: AIBasePendingViewModel by activityViewModel()
    private var maxImageSize = 220.dpToPixelsInt()

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel
    override fun getPendingViewModel(): AIBasePendingViewModel = basePendingViewModel

    /**
     * Retry follows resultShown and back follows sheetVisible. Both are private vars, so only this
     * class can change them.
     */
    override fun isRetryEnabled(): Boolean = resultShown
    override fun isBackEnabled(): Boolean = sheetVisible

    /**
     * Refreshing only clears the media held by the shared pending view model. It does not start a
     * new request.
     */
    override fun refreshPending() {
        basePendingViewModel.clearMedia()
    }

    override fun regenerate() {
        viewModel.generate()
    }
}
