/*
 * Logs an AI generation result, fills the currently selected video slice from its first path, and
 * refreshes the draft state.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.ai.AIGenerateResult
import logging.Logger

internal suspend fun TemplateFillEditViewModel.handleAIGenerateResultBlock(aiGenerateResult: AIGenerateResult?) {
    Logger.log("handleAIGenerateResult: aiGenerateResult = $aiGenerateResult")

    // Reads the latest state. With no current slice the result is ignored, while a null result
    // still passes a null path to fillSliceWithPath.
    awaitState().currentVideoSlice?.let { currentSlice ->
        fillSliceWithPath(aiGenerateResult?.firstPath, currentSlice)
        updateDraftState()
    }
}
