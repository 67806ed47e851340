package com.fendevan.flow.ui.premium

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import app.common.CommonApplication
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import events.LogoutEvent
import draft.LoginSuccessEvent
import kotlinx.coroutines.launch
import app.logging.LogManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PremiumViewModel(
    state: PremiumState, private val premiumManager: PremiumManager
) : UiEffectViewModel<PremiumState>(state) {

    // region Custom Properties

    private val logger = LogManager.getInstance().getLogger("PremiumViewModel")

    // endregion

    // region Init Block

    init {
        initialize()
        // Paired with the unregister in onCleared; both calls take this view model.
        EventBus.getDefault().register(this)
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
            premiumManager.refreshSubscriptions()
            val subscription = premiumManager.subscription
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
        // Undoes the register call made in init.
        EventBus.getDefault().unregister(this)
    }

    // endregion

    // region Event Callbacks

    @Subscribe
    fun onEvent(event: LoginSuccessEvent) {
        // Login, premium and account events all just rerun the refresh.
        refreshSubscriptions()
    }

    @Subscribe
    fun onEvent(event: PremiumEvent) {
        refreshSubscriptions()
    }

    @Subscribe
    fun onEvent(event: LogoutEvent) {
        refreshSubscriptions()
    }

    // endregion

    companion object : DaggerMvRxViewModelFactory<PremiumViewModel, PremiumState>(
        PremiumViewModel::class.java,
        { CommonApplication.instance.viewModelFactories }
    )
}
