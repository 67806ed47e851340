/*
 * Supplies the view-model factory map by getting the filter component for the application and
 * casting it to ViewModelFactoryComponent; the cast throws ClassCastException if the component
 * does not implement it.
 */
package com.fendevan.filter.manage.ui.create.manage

import android.app.Application
import com.airbnb.mvrx.MavericksViewModel
import app.filter.inject.FilterComponentProvider
import app.viewmodel.ViewModelFactoryComponent
import viewmodel.factory.ViewModelFactory

internal object ManageAlbumViewModelFactories :
    (Application) -> Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>> {
    override fun invoke(it: Application): Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>> {
        return (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories()
    }
}
