package app.viewmodel

import app.di.AppComponent
import app.filter.inject.FilterComponentProvider
import viewmodel.factory.ViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import dagger.android.AndroidInjector

interface ViewModelFactoryComponent : AndroidInjector<FilterComponentProvider>, AppComponent {

    /**
     * Maps each Mavericks view model class to the factory that builds its instances.
     */
    fun viewModelFactories(): Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>
}
