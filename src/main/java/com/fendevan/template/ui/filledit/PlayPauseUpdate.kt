/*
 * A reducer that only replaces currentSlicePositionSet with the given set, leaving every other
 * state field unchanged.
 */
package com.fendevan.template.ui.filledit

internal class PlayPauseUpdate(
    val currentSlicePositionSet: Set<Int>
) : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {
    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(currentSlicePositionSet = currentSlicePositionSet)
    }
}
