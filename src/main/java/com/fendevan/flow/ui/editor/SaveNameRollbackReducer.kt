/*
 * Rollback reducer that restores draftBrief from the snapshot given at construction and leaves
 * every other field of the incoming state as it is.
 */
package com.fendevan.flow.ui.editor

/**
 * 重命名回退：用 [snapshot] 的草稿简介更新状态
 *
 * @param snapshot 提供草稿简介的状态
 */
class SaveNameRollbackReducer(
    private val snapshot: FlowEditorState,
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(
            draftBrief = snapshot.draftBrief,
        )
    }
}
