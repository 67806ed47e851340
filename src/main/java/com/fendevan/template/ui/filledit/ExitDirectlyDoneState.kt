/*
 * A reducer that marks the exit-directly request finished by setting exitDirectly to
 * Success(Unit); runExitDirectly applies it last.
 */
package com.fendevan.template.ui.filledit

import com.airbnb.mvrx.Success

internal object ExitDirectlyDoneState : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {
    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(exitDirectly = Success(Unit))
    }
}
