/*
 * Writes each received CreateSelfVNCodeArgument into the view model's state as a successful
 * getArgumentState holding a GoToShareQrCodeEvent, leaving every other field unchanged.
 */
package com.fendevan.template.ui.publish

import com.airbnb.mvrx.Success
import com.fendevan.template.ui.share.create.CreateSelfVNCodeArgument
import kotlinx.coroutines.flow.FlowCollector

/**
 * collect template argument state
 */
class ArgumentStateCollector(private val model: PublishTemplateViewModel) : FlowCollector<CreateSelfVNCodeArgument> {

    /**
     * build state of [PublishTemplateState]
     */
    private fun buildArgumentState(shareAccountEvent: CreateSelfVNCodeArgument, state: PublishTemplateState): PublishTemplateState {
        return state.copy(
                getArgumentState = Success(PublishEvent.GoToShareQrCodeEvent(shareAccountEvent))
        )
    }

    override suspend fun emit(value: CreateSelfVNCodeArgument) {
        // The reducer is applied to the state current at that moment, so a later emission replaces
        // the event set by an earlier one.
        model.setState { buildArgumentState(value, this) }
    }
}
