/*
 * Records one editor save as an undoable step. It wraps the captured state, flag and callbacks in
 * a SaveUndoItem and adds that to the view model's undo manager. It then, if asked, posts an
 * effect that hides the functional view. The draft itself is written only when that item's redo
 * first runs.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.ActionType

class RealSaveAction constructor(
    private val state: FlowEditorState,
    private val saveFlag: Int,
    private val viewModel: FlowEditorViewModel,
    private val hideFunctionalView: Boolean,
    private val saveComplete: (() -> Unit)?,
    private val actionType: ActionType,
    private val actionEventValue: String,
    private val pendingUiEffect: () -> FlowEditorUiEffect?,
) {
    suspend operator fun invoke() {
        val pageId = state.draftPage?.localID
        // Flags 1 and 3 are save steps, so saveFlag 3 gives true and 2 gives false. A save step
        // scopes brief-step loading to pageId and also saves the meta and the draft.
        val isSaveStep = saveFlag == 1 || saveFlag == 3
        viewModel.undoManager.addItem(
            SaveUndoItem(
                state = state,
                isSaveStep = isSaveStep,
                saveComplete = saveComplete,
                viewModel = viewModel,
                actionType = actionType,
                actionEventValue = actionEventValue,
                pageId = pageId,
                saveFlag = saveFlag,
                pendingUiEffect = pendingUiEffect,
            )
        )
        // This effect is posted only after the item is queued.
        if (hideFunctionalView) {
            viewModel.postUiEffect(HideFunctionalView(false))
        }
    }

}
