/*
 * Adds a video slice to the current draft and stamps the draft's update time; 200 ms later it
 * enters edit mode on that slice, then posts the menu effect.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice
import kotlinx.coroutines.delay
import display.transform.DisplayAreaTransformInfo

internal suspend fun FlowEditorViewModel.addFunctionVideoSliceWithState1(
    state: FlowEditorState,
    videoSlice: VideoSlice,
    displayAreaTransformInfo: DisplayAreaTransformInfo?,
    showMenuEffect: FlowEditorUiEffect
) {
    // No draft: nothing happens.
    val draft = state.draft ?: return
    addVideoSliceSuspend(draft, videoSlice, displayAreaTransformInfo)
    val currentTimeMillis = System.currentTimeMillis()
    reduceStateFromModel { it.copy(draftUpdateTime = currentTimeMillis) }
    delay(200)
    postUiEffect(EnterEditMode(videoSlice.getUUID()))
    postUiEffect(showMenuEffect)
}
