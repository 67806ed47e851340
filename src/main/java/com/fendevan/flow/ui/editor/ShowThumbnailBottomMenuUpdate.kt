/*
 * A reducer that sets showThumbnailBottomMenu to the given flag in a copy of the state.
 */
package com.fendevan.flow.ui.editor

internal class ShowThumbnailBottomMenuUpdate(
    private val showThumbnailBottomMenu: Boolean,
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(s: FlowEditorState): FlowEditorState =
        s.copy(showThumbnailBottomMenu = showThumbnailBottomMenu)
}
