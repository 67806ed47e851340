/*
 * Obtains the dependency component for the application and returns its map from each view model
 * class to the factory that builds it.
 */
package com.fendevan.template.ui.discovery

import android.app.Application
import com.airbnb.mvrx.MavericksViewModel
import app.di3.ComponentFactory
import viewmodel.factory.ViewModelFactory

private object ViewModelFactoriesProvider : (Application) -> Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>> {
    override fun invoke(application: Application): Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>> {
        val component = ComponentFactory.obtainComponent(application)
        return component.viewModelFactories()
    }
}
