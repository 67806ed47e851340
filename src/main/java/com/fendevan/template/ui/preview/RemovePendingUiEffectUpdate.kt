/*
 * Removes a handled effect from the pending UI effects.
 */
package com.fendevan.template.ui.preview

internal class RemovePendingUiEffectUpdate(
    private val effect: PreviewEvent
) : (TemplatePreviewState) -> TemplatePreviewState {
    override fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        // If the effect is not pending, the effects are left as they were.
        return state.copy(
            pendingUiEffect = state.pendingUiEffect - effect
        )
    }
}
