/*
 * Gives the base success screen the text-to-photo and pending view models, both shared across the
 * activity. Refresh and regenerate first load the current history's parameters, then clear the
 * pending media or start a new generation.
 */
package com.fendevan.ai.ui.photo

import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import app.ext.dpToPixelsInt

@StabilityInferred(parameters = 0)
class TextToPhotoGenerateSuccessFragment : AIBaseGenerateSuccessFragment() {
    val isTopBarEnabled: Boolean = true
    val isBottomBarEnabled: Boolean = true
    private val bottomSheetHeight = 350.dpToPixelsInt()

    private val viewModel: TextToPhotoViewModel by activityViewModel()
    private val basePendingViewModel: AIBasePendingViewModel by activityViewModel()

    override fun refreshPending() {
        // When there is no current history, the pending media is left as is.
        viewModel.applyHistoryPromptAndParmaMap {
            basePendingViewModel.clearMedia()
        }
    }

    override fun regenerate() {
        // generate() uses the history's parameters, not the editor's latest ones; with no history,
        // no new generation starts.
        viewModel.applyHistoryPromptAndParmaMap {
            viewModel.generate()
        }
    }

    override fun getPendingViewModel(): AIBasePendingViewModel = basePendingViewModel

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel
}
