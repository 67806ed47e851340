package com.fendevan.filter.manage.ui.create.manage

import android.app.Application
import com.airbnb.mvrx.MavericksViewModel
import app.filter.inject.FilterComponentProvider
import factory.ViewModelFactoryProvider
import viewmodel.AssistedViewModelFactory

internal object ManageAlbumViewModelFactories :
    (Application) -> Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>> {
    override fun invoke(it: Application): Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>> {
        // Throws ClassCastException if the component does not implement ViewModelFactoryProvider.
        return (FilterComponentProvider.component(it) as ViewModelFactoryProvider).viewModelFactories()
    }
}
