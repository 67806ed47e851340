package app.di2

import com.airbnb.mvrx.MavericksViewModel
import component.AppComponent
import dagger.android.AndroidInjector
import viewmodel.AssistedViewModelFactory

interface ViewModelComponent : AndroidInjector<ViewModelComponentProvider>, AppComponent {
    /**
     * Maps each Mavericks view model class to the assisted factory that creates its instances.
     */
    fun viewModelProviders(): Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>>
}
