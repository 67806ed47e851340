/*
 * Queues the save as an undo item that carries the state, page ID, action details and callbacks,
 * then optionally hides the functional view.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.ActionType

suspend fun FlowEditorViewModel.saveInternalTail(
    state: FlowEditorState,
    saveFlag: Int,
    hideFunctionalView: Boolean,
    saveComplete: () -> Unit,
    actionType: ActionType,
    actionEventValue: String?,
    pendingUiEffect: () -> EditorMenuEvent?
) {
    val pageLocalId = state.draftPage?.localID
    // Only save flags 1 and 3 mark the item as a save step that updates the preview.
    val updatePreview = saveFlag == 1 || saveFlag == 3
    undoManager.addItem(
        SaveUndoItem(
            state = state,
            isSaveStep = updatePreview,
            saveComplete = saveComplete,
            viewModel = this,
            actionType = actionType,
            actionEventValue = actionEventValue ?: "",
            pageId = pageLocalId,
            saveFlag = saveFlag,
            pendingUiEffect = pendingUiEffect
        )
    )

    // The view is hidden only after the item is queued.
    if (hideFunctionalView) {
        postUiEffect(HideFunctionalView(false))
    }
}
