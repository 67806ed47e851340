/*
 * Dagger component that injects CreditComponentProvider and exposes the credit repository,
 * view-model factories and ad loader.
 */
package app.credit

import app.credit.di.CreditComponentProvider
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.credit.ad.AdLoader
import com.fendevan.credit.component.api.CreditRepository
import component.DaggerComponent
import dagger.android.AndroidInjector
import viewmodel.factory.ViewModelFactory

interface CreditComponent : AndroidInjector<CreditComponentProvider>, DaggerComponent {

    fun getCreditRepository(): CreditRepository

    /**
     * JvmSuppressWildcards keeps the value type free of wildcards so it matches Dagger's
     * multibound map.
     */
    fun getViewModelFactories(): Map<Class<out MavericksViewModel<*>>, @JvmSuppressWildcards ViewModelFactory<*, *>>

    fun getAdManager(): AdLoader
}
