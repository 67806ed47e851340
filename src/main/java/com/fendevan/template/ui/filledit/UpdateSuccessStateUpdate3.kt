/*
 * Reducer that records a finished update by setting updateRequest to Success(Unit) in a copied
 * state.
 */
package com.fendevan.template.ui.filledit

import com.airbnb.mvrx.Success

internal object UpdateSuccessStateUpdate3 : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {

    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(updateRequest = Success(Unit))
    }
}
