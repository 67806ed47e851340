/*
 * Reducer that marks the update request as succeeded, with Success(Unit), in a copy of the state.
 */
package com.fendevan.template.ui.filledit

import com.airbnb.mvrx.Success

internal object UpdateSuccessStateUpdate5 : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {

    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(updateRequest = Success(Unit))
    }
}
