/*
 * Declares the draft feature's Dagger component, which injects AndroidInjectorBase objects typed
 * to itself and exposes a map from each Mavericks view model class to the factory that builds it.
 */
package app.draft.di

import app.inject.AndroidInjectorBase
import app.inject.DaggerComponent
import com.airbnb.mvrx.MavericksViewModel
import dagger.android.AndroidInjector
import viewmodel.factory.ViewModelFactory

interface DraftViewModelComponent :
    AndroidInjector<AndroidInjectorBase<DraftViewModelComponent>>,
    DaggerComponent {
    fun viewModelProviders(): Map<Class<out MavericksViewModel<*>>, @JvmSuppressWildcards ViewModelFactory<*, *>>
}
