/*
 * Holds the image selection for a restyle photo screen and turns it into upload parameters and an
 * edit cache. After init sets the cap on selectable images from the current app model,
 * addImagePaths, removeImage and the history restore change the path list in state, and
 * prepareImageParams and generateEditCache read that list back. Changes go through setState and
 * reads go through awaitState, so each step works on the latest queued state.
 */
package com.fendevan.ai.ui.restyle

import app.ai.di.AIModelDatabaseProvider
import android.content.Context
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.component.dao.data.toImageInput
import com.fendevan.ai.ui.base.AIBaseImageViewModel
import com.fendevan.ai.utils.AIKitsEditCache
import com.fendevan.data.bean.VideoSlice
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ai.GeneratePhotoRequestFlowCase

class RestylePhotoViewModel(
    state: RestylePhotoViewState,
    context: Context,
    aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase
) : AIBaseImageViewModel<RestylePhotoViewState>(state, context, aiBaseGeneratePhotoRequestFlowCase) {

    /**
     * The base init runs first, then the cap is read from the state it leaves behind.
     */
    override suspend fun init() {
        super.init()
        setState { updateMaxImageNum(this) }
    }

    /**
     * If the current model, its image info or maxImageNum is null, the cap becomes 1, which makes
     * addImagePaths replace the selection instead of appending.
     */
    private fun updateMaxImageNum(state: RestylePhotoViewState) =
        state.copy(maxSelectImageNum = state.aiAppConfigArgument.currentAIAppModel?.imageInfo?.source?.maxImageNum ?: 1)

    /**
     * An index outside the list leaves the paths unchanged, but a copy of the state is still
     * returned.
     */
    private fun removeImageAt(index: Int, state: RestylePhotoViewState): RestylePhotoViewState {
        val mutableList = state.selectImageSavePathList.toMutableList()
        if (index in mutableList.indices) mutableList.removeAt(index)
        return state.copy(selectImageSavePathList = mutableList)
    }

    /**
     * A null savePaths counts as empty: it clears a single-image selection and adds nothing to a
     * multi-image one.
     */
    fun addImagePaths(savePaths: List<String>?) {
        viewModelScope.launch {
            val state = awaitState()
            // A single-image app replaces the selection, otherwise the new paths are appended
            if (state.maxSelectImageNum == 1) {
                setState { copy(selectImageSavePathList = savePaths ?: emptyList()) }
            } else {
                setState { copy(selectImageSavePathList = selectImageSavePathList + (savePaths ?: emptyList())) }
            }
        }
    }

    /**
     * This runs on the IO dispatcher. With no current history, the state stays the same and the
     * callback is never called.
     */
    fun applyHistoryPromptAndParmaMap(afterApplyCallback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            currentHistory()?.let { history ->
                setState { copy(selectImageSavePathList = history.toImageInput()?.images?.map { it.imageSavePath } ?: emptyList()) }
                afterApplyCallback()
            }
        }
    }

    override suspend fun prepareImageParams(state: RestylePhotoViewState): List<UploadImageInfo> =
        prepareMultipleImageParams(state.selectImageSavePathList)


    fun removeImage(index: Int) = setState { removeImageAt(index, this) }


    /**
     * Each selected path becomes a VideoSlice that carries only imagePath, in selection order.
     */
    override suspend fun generateEditCache(): AIKitsEditCache {
        val state = awaitState()
        return AIKitsEditCache(dallaTorId = state.dallaTorId, selectVideoSlices = state.selectImageSavePathList.map { imagePath ->
            VideoSlice().apply { this.imagePath = imagePath }
        })
    }

    /**
     * The factory builds the view model through the component that AIModelDatabaseProvider
     * obtains.
     */
    companion object : DaggerMvRxViewModelFactory<RestylePhotoViewModel, RestylePhotoViewState>(
        RestylePhotoViewModel::class.java,
        { AIModelDatabaseProvider.obtainComponent(it).viewModelFactories() }
    )
}
