/*
 * Reducer that returns a copy of the view state holding the given UI effect, leaving every other
 * field untouched.
 */
package com.fendevan.template.ui.filledit

internal class PostUiEffectStateUpdate(private val effect: UiEffect) :
    Function1<TemplateFillEditViewState, TemplateFillEditViewState> {

    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(uiEffect = effect)
    }
}
