/*
 * Reducer that marks the update request as Loading in a copy of the view state.
 */
package com.fendevan.template.ui.filledit

import com.airbnb.mvrx.Loading

internal object UpdateLoadingStateUpdate : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {

    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(updateRequest = Loading())
    }
}
