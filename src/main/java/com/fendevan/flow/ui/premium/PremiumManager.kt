/*
 * Tracks whether the signed-in user is premium and tells the rest of the app when that changes. A
 * login event or a direct call to refreshSubscriptions fetches the subscriptions on IO and keeps
 * the first one. The result updates the subscription property, the pro flag on the client-params
 * interceptor and the credit balance. It is then announced as a PremiumFlag event and to each
 * registered callback on the main thread.
 */
package com.fendevan.flow.ui.premium

import com.fendevan.common.component.account.AccountManager
import android.content.Context
import com.fendevan.common.component.model.Subscription
import com.fendevan.common.component.repository.PayRepository
import com.fendevan.credit.component.api.CreditRepository
import com.fendevan.vlog.base.api.request
import app.credit.di.CreditComponentProvider
import org.greenrobot.eventbus.EventBus
import account.ClientParamsInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import app.logging.LogManager
import app.util.ObserverSet
import app.prefs.DebugPreferences
import app.splash.SplashAdvertisementStore
import draft.PremiumFlag

class PremiumManager(
    private val context: Context,
    private val payRepository: PayRepository,
    private val accountManager: AccountManager,
    private val launchAppManager: SplashAdvertisementStore,
    private val debugPreference: DebugPreferences,
    private val frClientInfoInterceptor: ClientParamsInterceptor,
) {

    /**
     * Lazy, so the credit component is obtained only on the first non-null subscription.
     */
    private val creditRepository: CreditRepository by lazy { createCreditRepository() }

    private fun createCreditRepository(): CreditRepository {
        return CreditComponentProvider.obtainComponent(context).getCreditRepository()
    }


    private val logger = LogManager.getInstance().getLogger("PremiumManager")
    private val scope: CoroutineScope = CoroutineScope(
        Job() + Dispatchers.Main.immediate,
    )

    init {
        // Each login starts a new refresh in the manager's own scope.
        accountManager.addLoginListener { launchRefresh() }
    }

    var subscription: Subscription? = null
        private set(value) {
            field = value
            // A known subscription also refreshes the credit balance
            if (value != null) {
                scope.launch(Dispatchers.IO) {
                    creditRepository.refreshCredit()
                }
            }
        }
    private val callbacks = ObserverSet<Callback>()

    private fun launchRefresh() {
        scope.launch {
            refreshSubscriptions()
        }
    }

    fun isPremium(): Boolean {
        // The debug switch makes this true even with no subscription.
        return subscription?.active == true || debugPreference.isPremiumDebugEnabled()
    }

    suspend fun refreshSubscriptions() {
        if (!accountManager.isLoggedIn()) {
            subscription = null
            // Logging out still notifies listeners, which see false unless the debug switch is on.
            withContext(Dispatchers.Main) {
                EventBus.getDefault()
                    .post(PremiumFlag(isPremium()))
                callbacks.forEach {
                    it.run()
                }
            }
            return
        }
        request {
            payRepository.getSubscriptions()
        }.map {
            // Only the first subscription counts; null data or an empty list yields null, which
            // clears the subscription.
            it.data?.firstOrNull()
        }.retryWhen { _, attempt ->
            // Up to five retries before giving up
            attempt < 5
        }.catch {
            // Failures after the retries are ignored
        }.flowOn(Dispatchers.IO).collect {
            // Goes through the setter, which also starts a credit refresh when the value is
            // non-null.
            subscription = it
            val isPremium = isPremium()
            logger.info("isPremium: $isPremium")
            frClientInfoInterceptor.setProFlag(isPremium)
            // collect runs in the caller's context, so notifications are moved to Main explicitly.
            withContext(Dispatchers.Main) {
                EventBus.getDefault()
                    .post(PremiumFlag(isPremium))
                callbacks.forEach {
                    it.run()
                }
            }
        }
    }

    fun shouldShowStore(): Boolean {
        // Shows the store when the splash advertisement config allows it or the store debug switch
        // is on.
        return launchAppManager.getAdvertisement().ShowStore || debugPreference.isStoreDebugEnabled()
    }

    interface Callback {
        fun run()
    }
}
