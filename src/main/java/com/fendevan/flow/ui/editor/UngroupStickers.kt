/*
 * Ungroups the activated component within the draft, then saves with ExitEditMode pending.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.draft.ungroupStickerGroup

class UngroupStickers(private val state: FlowEditorState, private val viewModel: FlowEditorViewModel) {
    suspend fun run() {
        // A missing component or draft ends the run without ungrouping or saving.
        val activatedComponent = state.activatedEditComponent ?: return
        val draft = state.draft ?: return
        draft.ungroupStickerGroup(activatedComponent)

        viewModel.saveWithDefaults(pendingUiEffect = { ExitEditMode })
    }
}
