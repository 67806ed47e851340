/*
 * View model for text-to-video generation, built on the shared video base class and created
 * through a Dagger-backed MvRx factory. It uploads no images and builds its edit cache from the
 * prompt. It can also load a history record's configuration into the parameter map before running
 * a step the caller passes in.
 */
package com.fendevan.ai.ui.video

import android.content.Context
import app.ai.GeneratePhotoRequestFlowCase
import app.ai.di.AIModelDatabaseProvider
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.component.dao.data.generateConfigMap
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.ui.base.AIKitVideoViewModel
import com.fendevan.ai.utils.AIKitsEditCache
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TextToVideoViewModel(
    state: TextToVideoViewState,
    context: Context,
    aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase,
) : AIKitVideoViewModel<TextToVideoViewState>(state, context, aiBaseGeneratePhotoRequestFlowCase) {

    companion object : DaggerMvRxViewModelFactory<TextToVideoViewModel, TextToVideoViewState> (
        TextToVideoViewModel::class.java,
        { AIModelDatabaseProvider.obtainComponent(it).viewModelFactories() }
    )

    override suspend fun generateEditCache(): AIKitsEditCache {
        // The prompt becomes an empty string when the parameter is missing or null.
        return AIKitsEditCache(dallaTorId, getParamValue(AIParamName.Prompt.paramName)?.toString().orEmpty())
    }

    override suspend fun prepareImageParams(state: TextToVideoViewState): List<UploadImageInfo> {
        // Input is text only, so no image upload info is ever produced.
        return emptyList()
    }

    fun applyHistoryPromptAndParmaMap(afterApplyCallback: () -> Unit) {
        // This runs on Dispatchers.Default, so the callback also runs off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            val record: AIHistory? = currentHistory()
            record?.let {
                /**
                 * putAll replaces values whose keys match the history configuration and keeps any
                 * keys the record does not contain.
                 */
                paramMap.putAll(it.generateConfigMap)
                afterApplyCallback()
            }
        }
    }
}
