/*
 * Commit reducer that copies only draftBrief from the snapshot into the incoming state and keeps
 * its other fields.
 */
package com.fendevan.flow.ui.editor

/**
 * 重命名提交：用 [snapshot] 的草稿简介更新状态
 *
 * @param snapshot 提供草稿简介的状态
 */
class SaveNameCommitReducer(
    private val snapshot: FlowEditorState,
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(
            draftBrief = snapshot.draftBrief,
        )
    }
}
