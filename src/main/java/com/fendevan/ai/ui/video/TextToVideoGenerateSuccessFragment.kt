/*
 * Result screen for text-to-video generation. It gives its base class the view models shared
 * across the activity. Before a refresh or a regenerate, it restores the current history record's
 * parameters through the view model.
 */
package com.fendevan.ai.ui.video

import app.ext.dpToPixelsInt
import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.ui.base.AIBaseGenerateSuccessFragment
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBaseViewModel

class TextToVideoGenerateSuccessFragment: AIBaseGenerateSuccessFragment() {

    /**
     * Because this is scoped to the activity, it is the same instance the earlier screens used to
     * start the generation.
     */
    private val viewModel: TextToVideoViewModel by activityViewModel()

    private val basePendingViewModel: AIBasePendingViewModel by activityViewModel()

    private var sizePx = 350.dpToPixelsInt()

    fun isDefaultVisible(): Boolean {
        return true
    }

    fun isBottomActionVisible(): Boolean {
        return false
    }

    override fun getPendingViewModel(): AIBasePendingViewModel {
        return basePendingViewModel
    }

    override fun getBaseViewModel(): AIBaseViewModel<*> {
        return viewModel
    }

    /**
     * Media is cleared only after the history parameters are restored; when there is no current
     * history record, nothing is cleared.
     */
    override fun refreshPending() {
        viewModel.applyHistoryPromptAndParmaMap {
            basePendingViewModel.clearMedia()
        }
    }

    /**
     * Generation runs with the restored parameters; when there is no current history record, it
     * never starts.
     */
    override fun regenerate() {
       viewModel.applyHistoryPromptAndParmaMap {
           viewModel.generate()
       }
    }
}
