/*
 * Sets the background on the draft's first video slice, stamps draftUpdateTime with the current
 * clock, and saves only when save is true; without a draft or slice nothing happens.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.BackgroundInfo

internal suspend fun FlowEditorViewModel.applyBackground(
    state: FlowEditorState,
    backgroundInfo: BackgroundInfo,
    save: Boolean
) {
    val draft = state.draft ?: return
    val videoSlice = draft.getVideoSliceAt(0) ?: return
    videoSlice.background = backgroundInfo

    val updateTime = System.currentTimeMillis()
    reduceStateFromModel { currentState ->
        currentState.copy(draftUpdateTime = updateTime)
    }
    if (save) {
        saveWithDefaults()
    }
}
