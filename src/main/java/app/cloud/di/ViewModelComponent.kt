package app.cloud.di

import app.di.AppComponent
import app.viewmodel.ViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import dagger.android.AndroidInjector

interface ViewModelComponent : AndroidInjector<ViewModelComponentProvider>, AppComponent {

    /**
     * Maps each Mavericks view model class to the factory that creates it.
     */
    fun viewModelCreators(): Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>
}
