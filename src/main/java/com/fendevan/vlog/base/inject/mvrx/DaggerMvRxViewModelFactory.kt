/*
 * Creates Mavericks view models by looking up the factory registered for viewModelClass in a map
 * that the block builds from the Application, then passing that factory the initial state.
 */
package com.fendevan.vlog.base.inject.mvrx

import android.app.Application
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.ViewModelContext
import viewmodel.factory.ViewModelFactory

abstract class DaggerMvRxViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState>(
    private val viewModelClass: Class<out MavericksViewModel<S>>,
    private val block: (Application) -> Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>
) : MavericksViewModelFactory<VM, S> {
    override fun create(viewModelContext: ViewModelContext, state: S): VM {
        return createViewModel(viewModelContext.app(), state)
    }

    private fun createViewModel(app: Application, state: S): VM {
        val whichMap = block(app)

        // The block runs on each create call; a class missing from the map gives null here, and
        // casting that null to VM throws.
        @Suppress("UNCHECKED_CAST")
        val modelFactory = whichMap[viewModelClass] as ViewModelFactory<VM, S>?
        return modelFactory?.create(state) as VM
    }
}
