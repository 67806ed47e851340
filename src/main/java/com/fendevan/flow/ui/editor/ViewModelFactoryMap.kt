/*
 * Supplies the view-model factory map held by the application, keyed by Mavericks view-model
 * class.
 */
package com.fendevan.flow.ui.editor

import android.app.Application
import com.airbnb.mvrx.MavericksViewModel
import app.common.CommonApplication
import viewmodel.factory.ViewModelFactory

internal object ViewModelFactoryMap :
    (Application) -> Map<Class<out MavericksViewModel<*>>, @JvmSuppressWildcards
    ViewModelFactory<*, *>
    > {

    override fun invoke(it: Application): Map<Class<out MavericksViewModel<*>>, @JvmSuppressWildcards
    ViewModelFactory<*, *>> {
        // The application must be a CommonApplication, or this cast throws ClassCastException.
        return (it as CommonApplication).viewModelFactories
    }
}
