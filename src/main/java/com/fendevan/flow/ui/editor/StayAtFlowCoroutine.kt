/*
 * Posts a toast carrying the draft's save directory path, then marks the stay-at-flow request
 * successful through StayAtFlowSuccessReducer.
 */
package com.fendevan.flow.ui.editor

import kotlinx.coroutines.CoroutineScope

internal class StayAtFlowCoroutine(
    private val model: FlowEditorViewModel,
    private val state: FlowEditorState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.postUiEffect(ShowToast(state.draftBrief.saveDirPath))
        model.reduceStateFromModel(StayAtFlowSuccessReducer)
    }
}
