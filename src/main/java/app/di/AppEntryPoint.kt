package app.di

import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.flow.App
import com.fendevan.flow.ui.premium.PremiumManager
import yg.AssistedViewModelFactory

interface AppEntryPoint {

    /**
     * View model factories keyed by the view model class.
     */
    fun viewModelFactories(): Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>>

    fun inject(app: App)

    fun premiumManager(): PremiumManager
}
