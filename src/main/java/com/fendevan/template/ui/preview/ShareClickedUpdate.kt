/*
 * Handles a share tap by appending the exit-preview effect to the pending UI effects.
 */
package com.fendevan.template.ui.preview

internal object ShareClickedUpdate : (TemplatePreviewState) -> TemplatePreviewState {
    override fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        return state.copy(
            pendingUiEffect = state.pendingUiEffect + ExitPreview
        )
    }
}
