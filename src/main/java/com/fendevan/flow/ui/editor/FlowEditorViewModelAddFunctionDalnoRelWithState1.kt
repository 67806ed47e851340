package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel
import kotlinx.coroutines.delay
import app.zoom.DisplayAreaTransformInfo

private suspend fun FlowEditorViewModel.addFunctionDalnoRelWithState1(
    state: FlowEditorState,
    dalnoRel: DalnoRel,
    displayAreaTransformInfo: DisplayAreaTransformInfo?,
    showMenuEffect: EditorMenuEvent
) {
    // With no draft, nothing is added and no effects are emitted.
    val draft = state.draft ?: return
    addDalnoRelSuspend(draft, dalnoRel, displayAreaTransformInfo)
    val currentTimeMillis = System.currentTimeMillis()
    setState { copy(draftUpdateTime = currentTimeMillis) }
    // Edit mode, then the menu, are emitted 200 ms after the state update.
    delay(200)
    postUiEffect(EnterEditMode(dalnoRel.getUUID()))
    postUiEffect(showMenuEffect)
}
