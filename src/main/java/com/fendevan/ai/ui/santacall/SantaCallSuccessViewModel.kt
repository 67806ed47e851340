/*
 * Mavericks view model for the call success state. Its instances come from a factory registry in
 * the database component rather than a direct constructor call. The companion is the Mavericks
 * factory that performs that lookup.
 */
package com.fendevan.ai.ui.santacall

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.ai.di.AIModelDatabaseProvider
import viewmodel.factory.ViewModelFactory

class SantaCallSuccessViewModel(
    initialState: SantaCallSuccessViewState
) : MavericksViewModel<SantaCallSuccessViewState>(initialState) {

    interface Factory : ViewModelFactory<SantaCallSuccessViewModel, SantaCallSuccessViewState> {
        fun createViewModel(initialState: SantaCallSuccessViewState): SantaCallSuccessViewModel
    }

    companion object : MavericksViewModelFactory<SantaCallSuccessViewModel, SantaCallSuccessViewState> {
        override fun create(
            viewModelContext: ViewModelContext, state: SantaCallSuccessViewState
        ): SantaCallSuccessViewModel {
            val holder = AIModelDatabaseProvider.obtainComponent(viewModelContext.activity)
            // The registry is keyed by class; a missing entry and one that is not this Factory
            // type both end in IllegalStateException.
            return (holder.viewModelFactories()[SantaCallSuccessViewModel::class.java] as? Factory)?.createViewModel(state)
                ?: throw IllegalStateException("SantaCallSuccessViewModel.Factory not found")
        }
    }
}
