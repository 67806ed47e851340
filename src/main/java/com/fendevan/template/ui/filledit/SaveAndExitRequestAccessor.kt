/*
 * Reads the async status of the save-and-exit request from the view state, so callers can observe
 * just that field.
 */
package com.fendevan.template.ui.filledit

import com.airbnb.mvrx.Async

object SaveAndExitRequestAccessor : (TemplateFillEditViewState) -> Async<*> {

    override fun invoke(state: TemplateFillEditViewState): Async<*> {
        return state.saveAndExitRequest
    }
}
