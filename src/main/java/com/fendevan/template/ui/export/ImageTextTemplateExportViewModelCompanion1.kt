package com.fendevan.template.ui.export

import android.app.Application
import com.airbnb.mvrx.MavericksViewModel
import di.AppComponent
import app.di3.ComponentFactory
import viewmodel.AssistedViewModelFactory

/**
 * Looks up the app component on every call and returns its assisted view-model factories keyed by
 * class.
 */
internal val imageTextTemplateExportViewModelCompanionInitializeViewModelFactory:
    (Application) -> Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>> =
    { application ->
        val appComponent = ComponentFactory.getComponent(application) as AppComponent
        appComponent.getViewModelFactories()
    }
