/*
 * A reducer that sets exitDirectly to Loading; runExitDirectly applies it before the draft is
 * deleted.
 */
package com.fendevan.template.ui.filledit

import com.airbnb.mvrx.Loading

internal object ExitDirectlyLoadingState : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {
    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(exitDirectly = Loading())
    }
}
