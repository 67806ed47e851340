/*
 * Dagger component contract that injects ViewModelComponentProvider and exposes a map from
 * Mavericks view model classes to their factories.
 */
package app.di2

import com.airbnb.mvrx.MavericksViewModel
import component.DaggerComponent
import dagger.android.AndroidInjector
import viewmodel.factory.ViewModelFactory

interface ViewModelComponent : AndroidInjector<ViewModelComponentProvider>, DaggerComponent {
    fun viewModelProviders(): Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>
}
