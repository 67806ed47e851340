/*
 * Copies state with the given draftUpdateTime, which MosaicUpdate takes from
 * System.currentTimeMillis.
 */
package com.fendevan.flow.ui.editor

internal class MosaicTimeUpdate(
    private val draftUpdateTime: Long,
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(s: FlowEditorState): FlowEditorState =
        s.copy(draftUpdateTime = draftUpdateTime)
}
