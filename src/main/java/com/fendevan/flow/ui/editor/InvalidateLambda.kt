/*
 * Sets two panel icons to half opacity when undo or redo is unavailable: icon11 follows undo and
 * icon8 follows redo.
 */
package com.fendevan.flow.ui.editor

import app.databinding.EditorPanelBinding

class InvalidateLambda(private val binding: EditorPanelBinding) : (FlowEditorState) -> Unit {
    override fun invoke(templateEditorState: FlowEditorState) {
        binding.icon11.alpha = if (templateEditorState.isUndoAvailable) 1.0f else 0.5f
        binding.icon8.alpha = if (templateEditorState.isRedoAvailable) 1.0f else 0.5f
    }
}
