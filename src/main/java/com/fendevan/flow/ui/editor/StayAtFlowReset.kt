/*
 * Applies the brief's save directory, then marks the stay-at-flow request as succeeded in state.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Success

suspend fun FlowEditorViewModel.stayAtFlowReset(state: FlowEditorState) {
    val draftBrief = state.draftBrief
    setDraftSaveDir(draftBrief.saveDirPath)
    reduceStateFromModel {
        it.copy(stayAtFlowRequest = Success(Unit))
    }
}
