/*
 * Maps each Mavericks view model class to its factory for an Application, using the component that
 * ComponentFactory obtains on every call.
 */
package com.fendevan.template.ui.export

import android.app.Application
import com.airbnb.mvrx.MavericksViewModel
import app.di3.ComponentFactory
import viewmodel.factory.ViewModelFactory

internal val imageTextTemplateExportViewModelCompanionInitializeViewModelFactory:
    (Application) -> Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>> =
    { application ->
        val appComponent = ComponentFactory.obtainComponent(application)
        appComponent.viewModelFactories()
    }
