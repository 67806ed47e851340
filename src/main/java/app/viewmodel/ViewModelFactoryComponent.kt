package app.viewmodel

import component.DaggerComponent
import app.filter.inject.FilterComponentProvider
import viewmodel.factory.ViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import dagger.android.AndroidInjector

interface ViewModelFactoryComponent : AndroidInjector<FilterComponentProvider>, DaggerComponent {

    /**
     * Maps each Mavericks view model class to the factory that builds its instances.
     */
    fun viewModelFactories(): Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>
}
