/*
 * Reads the pending UI effect from the view state, so observers can react to that field alone.
 */
package com.fendevan.template.ui.filledit

object UiEffectAccessor : (TemplateFillEditViewState) -> UiEffect {

    override fun invoke(state: TemplateFillEditViewState): UiEffect {
        return state.uiEffect
    }
}
