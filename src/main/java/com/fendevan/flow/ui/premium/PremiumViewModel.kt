package com.fendevan.flow.ui.premium

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.flow.App
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import events.AccountEvent
import draft.LoginSuccessEvent
import kotlinx.coroutines.launch
import app.logging.LogManager
import app.cache.key.c
import app.cache.key.l_2

class PremiumViewModel(
    state: PremiumState, private val premiumManager: PremiumManager
) : UiEffectViewModel<PremiumState>(state) {

    // region Custom Properties

    private val logger = LogManager.getInstance().getLogger("PremiumViewModel")

    // endregion

    // region Init Block

    init {
        setUp()
        // Paired with c.c().r(this) in onCleared; both calls take this view model.
        c.c().p(this)
        refreshSubscriptions()
    }

    // endregion

    // region functions

    /**
     * Refresh subscriptions unless a request is already loading
     */
    fun refreshSubscriptions() = withState {
        // Skips while a request is in flight, so repeated events don't start parallel refreshes.
        if (it.subscriptionRequest is Loading<*>) return@withState
        viewModelScope.launch {
            setState { copy(subscriptionRequest = Loading()) }
            // The subscription is read only after refreshAccount returns.
            premiumManager.refreshAccount()
            val subscription = premiumManager.getSubscription()
            // A null or inactive subscription leaves hasSubscribed false.
            setState {
                copy(
                    subscriptionRequest = Success(Unit),
                    hasSubscribed = subscription?.active == true,
                    subscription = subscription
                )
            }
        }
    }

    // endregion

    // region Life Cycle

    override fun onCleared() {
        super.onCleared()
        // Undoes the c.c().p(this) call made in init.
        c.c().r(this)
    }

    // endregion

    // region Event Callbacks

    @l_2
    fun onEvent(event: LoginSuccessEvent) {
        // Login, premium and account events all just rerun the refresh.
        refreshSubscriptions()
    }

    @l_2
    fun onEvent(event: PremiumEvent) {
        refreshSubscriptions()
    }

    @l_2
    fun onEvent(event: AccountEvent) {
        refreshSubscriptions()
    }

    // endregion

    companion object : DaggerMvRxViewModelFactory<PremiumViewModel, PremiumState>(
        PremiumViewModel::class.java,
        { context ->
            App.appComponent(context).premiumComponentBuilder(context).build()
        }
    )
}
