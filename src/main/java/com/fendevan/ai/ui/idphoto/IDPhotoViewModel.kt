/*
 * Holds the ID-photo generation state around one selected image path, which feeds both the upload
 * parameters and the edit cache. A history entry can restore that path, and loading one clears the
 * size description. Instances come from the Dagger-backed factory in the companion.
 */
package com.fendevan.ai.ui.idphoto

import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.component.dao.data.savePath
import com.fendevan.ai.ui.base.AIBaseImageViewModel
import com.fendevan.ai.utils.AIKitsEditCache
import com.fendevan.data.bean.VideoSlice
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import app.ai.di.AIModelDatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ai.GeneratePhotoRequestFlowCase

@StabilityInferred(parameters = 0)
class IDPhotoViewModel(
    state: IDPhotoViewState,
    context: Context,
    aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase
) : AIBaseImageViewModel<IDPhotoViewState>(state, context, aiBaseGeneratePhotoRequestFlowCase) {

    // Creates view models from the map provided by the application's component
    companion object : DaggerMvRxViewModelFactory<IDPhotoViewModel, IDPhotoViewState>(
        IDPhotoViewModel::class.java,
        { application: Application ->
            AIModelDatabaseProvider.obtainComponent(application).viewModelFactories()
        }
    )

    fun applyHistoryPromptAndParmaMap(afterApplyCallback: () -> Unit) {
        // Work runs on the Default dispatcher, so the callback is invoked off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            // When there is no current history, neither the state update nor the callback happens.
            currentHistory()?.apply {
                setState {
                    copy(selectImageSavePath = savePath)
                }
                // The callback runs right after the update is queued, so it may see the old path
                // until setState applies it.
                afterApplyCallback()
            }
        }
    }

    override suspend fun prepareImageParams(aiState: IDPhotoViewState): List<UploadImageInfo> {
        val path = aiState.selectImageSavePath
        // The result is empty when no image parameter can be prepared from the path, otherwise it
        // holds exactly one entry.
        return listOfNotNull(prepareSingleImageParam(path))
    }

    override fun setHistory(history: AIHistory) {
        super.setHistory(history)
        // This runs after the base class has applied the history, so the description always ends
        // up empty.
        setState {
            copy(generatePhotoSizeDescription = "")
        }
    }

    fun setSelectImageSavePath(savePath: String) = withState {
        setState {
            copy(selectImageSavePath = savePath)
        }
    }

    override suspend fun generateEditCache(): AIKitsEditCache {
        val state = awaitState()
        // The cache wraps the selected path in a single slice so the image can be reopened for
        // editing under the state's id.
        return AIKitsEditCache(state.dallaTorId, selectVideoSlices = listOf(VideoSlice().apply {
            this.imagePath = state.selectImageSavePath
        }))
    }
}
