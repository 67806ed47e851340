/*
 * Supplies the subscription view model factories, keyed by view model class, from the component of
 * the App for a given Application.
 */
package com.fendevan.flow.ui.premium.subscription

import android.app.Application
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.flow.App
import viewmodel.AssistedViewModelFactory

@Suppress("FunctionName")
internal object SubscriptionViewModelFactories : (Application) -> Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>> {
    override fun invoke(app: Application) = App.from(app).component(app).getSubscriptionViewModelFactories()
}
