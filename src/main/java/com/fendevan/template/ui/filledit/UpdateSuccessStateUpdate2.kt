/*
 * Reducer that sets the update request to Success(Unit) in a copy of the view state.
 */
package com.fendevan.template.ui.filledit

import com.airbnb.mvrx.Success

internal object UpdateSuccessStateUpdate2 : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {

    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(updateRequest = Success(Unit))
    }
}
