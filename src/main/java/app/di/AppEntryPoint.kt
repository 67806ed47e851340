/*
 * Exposes, as an entry point, the view model factories keyed by Mavericks view model class,
 * injection into App, and the premium manager.
 */
package app.di

import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.flow.App
import com.fendevan.flow.ui.premium.PremiumManager
import viewmodel.factory.ViewModelFactory

interface AppEntryPoint {

    fun viewModelFactories(): Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>

    fun inject(app: App)

    fun premiumManager(): PremiumManager
}
