/*
 * Supplies the map from Mavericks view model classes to assisted factories by reading it from
 * CommonApplication.instance on each call.
 */
package com.fendevan.common.ui.bgremove

import android.app.Application
import app.common.CommonApplication
import com.airbnb.mvrx.MavericksViewModel
import di.AssistedViewModelFactory

object ViewModelFactoryProvider :
    (Application) -> Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>> {
    override fun invoke(p1: Application): Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>> =
        CommonApplication.instance.viewModelFactories
}
