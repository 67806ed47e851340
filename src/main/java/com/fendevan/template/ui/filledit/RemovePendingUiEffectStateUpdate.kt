/*
 * Reducer that clears any pending UI effect by setting it to NoUiEffect in a copy of the state.
 */
package com.fendevan.template.ui.filledit

internal object RemovePendingUiEffectStateUpdate :
    Function1<TemplateFillEditViewState, TemplateFillEditViewState> {

    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(uiEffect = NoUiEffect)
    }
}
