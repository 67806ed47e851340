package com.fendevan.ai.ui.photo

import app.ai.di.AIModelDatabaseProvider
import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.component.dao.data.generateConfigMap
import com.fendevan.ai.ui.base.AIBaseImageViewModel
import com.fendevan.ai.utils.AIKitsEditCache
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ai.GeneratePhotoRequestFlowCase

@StabilityInferred(parameters = 0)
class TextToPhotoViewModel(
    state: TextToPhotoViewState,
    context: Context,
    aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase,
) : AIBaseImageViewModel<TextToPhotoViewState>(
    state,
    context,
    aiBaseGeneratePhotoRequestFlowCase
) {

    companion object : DaggerMvRxViewModelFactory<TextToPhotoViewModel, TextToPhotoViewState>(
        TextToPhotoViewModel::class.java,
        { application: Application ->
            AIModelDatabaseProvider.obtainComponent(application).viewModelFactories()
        }
    )

    /**
     * Text-to-photo starts with no uploaded images.
     */
    override suspend fun prepareImageParams(state: TextToPhotoViewState): List<UploadImageInfo> =
        emptyList()

    override suspend fun generateEditCache(): AIKitsEditCache {
        // Only dallaTorId is cached; awaitState returns the state after queued updates are applied.
        val state = awaitState()
        return state.run {
            AIKitsEditCache(
                dallaTorId,
            )
        }
    }

    /**
     * The history's parameters (its prompt among them) replace the editor's before afterApplyCallback,
     * which runs on an IO thread, not the main thread, and is skipped entirely when there is no history.
     */
    fun applyHistoryPromptAndParmaMap(afterApplyCallback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val history: AIHistory? = currentHistory()
            if (history != null) {
                paramMap.putAll(history.generateConfigMap)
                afterApplyCallback.invoke()
            }
        }
    }
}
