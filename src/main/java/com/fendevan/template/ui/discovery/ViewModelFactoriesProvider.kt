package com.fendevan.template.ui.discovery

import android.app.Application
import com.airbnb.mvrx.MavericksViewModel
import di.AppComponent
import app.di3.ComponentFactory
import viewmodel.AssistedViewModelFactory

private object ViewModelFactoriesProvider : (Application) -> Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>> {
    override fun invoke(application: Application): Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>> {
        // The cast throws ClassCastException if the component registered for this application is
        // not an AppComponent.
        val component = ComponentFactory.instance[application] as AppComponent
        return component.viewModelFactories()
    }
}
