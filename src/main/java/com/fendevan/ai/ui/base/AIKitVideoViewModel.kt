/*
 * Starts and finishes video generation on top of the image view model. On start it posts a start
 * effect, prepares image params on the IO dispatcher, saves a history marked as generating, and
 * submits that history as a video task. On success it converts an AIHistory result into a
 * VideoOutput for subclasses. A failure while starting is logged and posted as ErrorState.
 */
package com.fendevan.ai.ui.base

import android.content.Context
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.VideoOutput
import com.fendevan.ai.component.dao.data.markGenerating
import com.fendevan.ai.component.dao.data.toVideoOutput
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.component.generate.VideoGenerateTaskConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.ai.GeneratePhotoRequestFlowCase

abstract class AIKitVideoViewModel<S : AIKitConfigState>(
    initialState: S,
    context: Context,
    aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase
) : AIBaseImageViewModel<S>(initialState, context, aiBaseGeneratePhotoRequestFlowCase) {

    /**
     * Base success handling runs first; only an AIHistory result that converts to a non-null
     * VideoOutput reaches onVideoOutput, and any other result is ignored.
     */
    override suspend fun onGenerateSuccess(success: AIGenerateManager.GenerateResult.Success) {
        super.onGenerateSuccess(success)

        val result = success.getResult()
        if (result !is AIHistory) return
        result.toVideoOutput()?.let { onVideoOutput(it) }
    }

    /**
     * Empty by default, so subclasses override it to receive the finished video.
     */
    protected open fun onVideoOutput(videoOutput: VideoOutput) {
    }

    override fun executeGenerateByAIVendor(
        useCredit: Boolean,
        costCredit: Float,
        params: GenerateParams
    ) {
        // Without a loaded app config, the method returns before launching, and no effect is
        // posted.
        val aiVendorAppConfig = appConfigFlow.value ?: return

        viewModelScope.launch {
            try {
                val state = awaitState()
                val redeemSource = redeemSourceFor(useCredit)
                // The start effect goes out before any IO work, so the UI reacts before the
                // history exists.
                uiEffects.postValue(
                    StartGenerateEffect(
                        isBackgroundEnabled = isBackgroundEnabled(),
                        redeemSourceInfo = RedeemSourceInfo(redeemSource, costCredit)
                    )
                )

                val imageParamsInfos = withContext(Dispatchers.IO) {
                    val imageParamsInfos = prepareImageParams(state)
                    imageParamsInfos
                }
                onGenerateStart(state)

                val generatingHistory = withContext(Dispatchers.IO) {
                    val generatingHistory = createHistory(
                        state, System.currentTimeMillis(),
                        imageParamsInfos,
                        costCredit, redeemSource, aiVendorAppConfig
                    ).markGenerating()

                    // Store the history and take over the id it was saved under
                    generatingHistory.copy(
                        id = saveHistoryToDao(generatingHistory)
                    )
                }
                // The task gets the history with its stored id, and the returned key is handed to
                // onTaskStarted.
                val key = generateManager.executeTaskForConfig(VideoGenerateTaskConfig(generatingHistory))
                onTaskStarted(key)
            } catch (e: Exception) {
                // An exception in any step above ends this launch, and a history saved before the
                // failure is kept.
                Logger.e(e, "Failed to start video generation")
                uiEffects.postValue(ErrorState(e))
            }
        }
    }
}
