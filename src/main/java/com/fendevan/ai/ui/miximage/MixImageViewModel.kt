/*
 * Holds the image save paths picked for mixing and the most images that may be picked. When the
 * base class generates, this list becomes the upload parameters. The selection grows by appending
 * paths, shrinks by index, and is replaced from a history entry when a result is retried.
 */
package com.fendevan.ai.ui.miximage

import android.app.Application
import android.content.Context
import app.ai.GeneratePhotoRequestFlowCase
import app.ai.di.AIModelDatabaseProvider
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.component.dao.data.toImageInput
import com.fendevan.ai.ui.base.AIBaseImageViewModel
import com.fendevan.ai.utils.AIKitsEditCache
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MixImageViewModel(
    state: MixImageViewState,
    context: Context,
    aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase
) : AIBaseImageViewModel<MixImageViewState>(state, context, aiBaseGeneratePhotoRequestFlowCase) {

    /**
     * Instances are built through the view model factories of the component obtained for the
     * application.
     */
    companion object : DaggerMvRxViewModelFactory<MixImageViewModel, MixImageViewState>(
        MixImageViewModel::class.java,
        { application: Application ->
            AIModelDatabaseProvider.obtainComponent(application).viewModelFactories()
        }
    )

    override suspend fun prepareImageParams(
        state: MixImageViewState
    ): List<UploadImageInfo> {
        // Every selected path is passed on, in the order it was picked.
        return prepareMultipleImageParams(state.selectImageSavePathList)
    }

    override suspend fun generateEditCache(): AIKitsEditCache {
        // awaitState waits for pending setState reducers, so the cache reflects the latest state.
        val state = awaitState()
        return AIKitsEditCache(
            dallaTorId = state.dallaTorId
        )
    }

    override suspend fun init() {
        super.init()
        // The limit comes from the current app model. If the model, image info, source or count is
        // null, the limit falls back to 1.
        setState { applyMaxImageNum(this) }
    }

    private fun applyMaxImageNum(state: MixImageViewState): MixImageViewState {
        return state.copy(
            maxSelectImageNum = state.aiAppConfigArgument.currentAIAppModel?.imageInfo?.source?.maxImageNum ?: 1
        )
    }

    fun applySavePaths(savePaths: List<String>?) {
        setState {
            applySavePathsState(savePaths, this)
        }
    }

    private fun applySavePathsState(
        list: List<String>?,
        state: MixImageViewState
    ): MixImageViewState {
        // New paths are appended, and duplicates are kept. A null list adds nothing, so [a] plus
        // [b, c] gives [a, b, c].
        return state.copy(
            selectImageSavePathList = state.selectImageSavePathList + (list ?: emptyList()),
        )
    }

    fun removeImageAt(index: Int) {
        setState {
            removeImageState(index, this)
        }
    }

    private fun removeImageState(
        index: Int,
        state: MixImageViewState
    ): MixImageViewState {
        return state.copy(selectImageSavePathList = state.selectImageSavePathList.toMutableList().apply {
            // An out-of-range index leaves the list as it was. Edits go to a copy, so the previous
            // state's list is not changed.
            if (index in indices) {
                removeAt(index)
            }
        })
    }

    // Restores the selected images from the latest history entry, then runs the callback
    fun applyHistoryPromptAndParmaMap(
        afterApplyCallback: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            currentHistory()?.let {
                // With no history, neither the state nor the callback runs. setState only queues
                // the reducer, so the callback may run before the restored list is visible.
                setState { applyHistoryPromptState(it, this) }
                afterApplyCallback()
            }
        }
    }

    private fun applyHistoryPromptState(
        it: AIHistory,
        state: MixImageViewState
    ): MixImageViewState {
        // The selection is replaced, not appended to. A history entry with no image input clears
        // the selection.
        return state.copy(
            selectImageSavePathList = it.toImageInput()?.images?.map { info -> info.imageSavePath } ?: emptyList()
        )
    }
}
