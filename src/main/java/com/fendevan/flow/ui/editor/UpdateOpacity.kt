/*
 * Sets opacity on the active component in place.
 */
package com.fendevan.flow.ui.editor

internal suspend fun FlowEditorViewModel.updateOpacity(
    state: FlowEditorState,
    opacity: Float,
    save: Boolean
) {
    val component = state.activatedEditComponent ?: return
    component.componentOpacity = opacity
    // Without saving, only draftUpdateTime is bumped so the change still shows in state.
    if (save) {
        saveWithDefaults()
    } else {
        reduceStateFromModel {
            it.copy(
                draftUpdateTime = System.currentTimeMillis()
            )
        }
    }
}
