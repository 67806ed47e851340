/*
 * Holds the enhance-photo state and turns its single selected image path into the inputs the base
 * image view model asks for: an edit cache holding one video slice, and a list of upload
 * parameters. The path comes from the state's constructor and can be replaced through
 * updateSavePath. Both generateEditCache and prepareImageParams read the path from the state.
 */
package com.fendevan.ai.ui.enhance

import android.content.Context
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.ui.base.AIBaseImageViewModel
import com.fendevan.ai.utils.AIKitsEditCache
import com.fendevan.data.bean.VideoSlice
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import app.ai.di.AIModelDatabaseProvider
import app.ai.di.AIModelMapHolder
import app.ai.GeneratePhotoRequestFlowCase

class EnhancePhotoViewModel(
    context: Context,
    state: EnhancePhotoViewState,
    aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase
) : AIBaseImageViewModel<EnhancePhotoViewState>(
    state,
    context,
    aiBaseGeneratePhotoRequestFlowCase
) {

    /**
     * The path is replaced through a copy of the immutable state.
     */
    fun updateSavePath(savePath: String) {
        withState {
            setState { copy(selectImageSavePath = savePath) }
        }
    }

    override suspend fun generateEditCache(): AIKitsEditCache {
        // awaitState waits until queued state updates are applied, so a path set just before this
        // call is the one used.
        val state = awaitState()
        val videoSlice = VideoSlice().apply {
            imagePath = state.selectImageSavePath
        }
        return AIKitsEditCache(
            dallaTorId = state.dallaTorId,
            selectVideoSlices = listOf(videoSlice)
        )
    }

    override suspend fun prepareImageParams(state: EnhancePhotoViewState): List<UploadImageInfo> {
        // listOfNotNull turns a null result into an empty list instead of a list that holds null.
        return listOfNotNull(prepareSingleImageParam(state.selectImageSavePath))
    }

    /**
     * Builds this view model through the view model factories of the component obtained from the
     * application.
     */
    companion object : DaggerMvRxViewModelFactory<EnhancePhotoViewModel, EnhancePhotoViewState>(
        EnhancePhotoViewModel::class.java,
        { application ->
            AIModelDatabaseProvider.obtainComponent(application).viewModelFactories()
        }
    )
}
