/*
 * Injects ViewModelComponentProvider and exposes a map from each Mavericks view model class to the
 * factory that builds it.
 */
package app.cloud.di

import component.DaggerComponent
import viewmodel.factory.ViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import dagger.android.AndroidInjector

interface ViewModelComponent : AndroidInjector<ViewModelComponentProvider>, DaggerComponent {

    /**
     * Keys are view model classes, so callers look up a factory by the exact class of the view
     * model they need.
     */
    fun viewModelCreators(): Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>
}
