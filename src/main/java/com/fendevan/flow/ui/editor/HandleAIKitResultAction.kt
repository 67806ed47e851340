/*
 * Replaces the active video slice with a new slice built from the first path of an AI generation
 * result. It waits for the current view model state, asks the playback manager to download the
 * result file into the draft's save directory, then swaps the slice in.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.core.util.VideoSliceUtils
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.ai.AIGenerateResult

internal class HandleAIKitResultAction constructor(
    private val result: AIGenerateResult?,
    private val model: FlowEditorViewModel
) {
    internal suspend fun run() {
        // The comparison with true also exits when the result is null.
        if (result?.hasValidResult() != true) return

        val state = model.awaitState()
        val component = state.activatedEditComponent ?: return
        val filePath = result.firstPath ?: return
        // Components other than VideoSlice are left unchanged.
        if (component is VideoSlice) {
            val slice = VideoSliceUtils.createSlice(filePath)
            // The download request is made before the new slice replaces the original one.
            model.playbackManager.downloadResultFile(
                result.aiResultInfo,
                state.draftBrief.saveDirPath
            )
            slice.setAIResultInfo(result.aiResultInfo)
            model.replaceSlice(origin = component, slice = slice)
        }
    }
}
