/*
 * Turns a subscription into a store link for managing it, and queues that link as a pending UI
 * effect in the view model's state. showManageSubscription chooses the URL from the platform and
 * the auto-renew flag, then appends an OpenUrlEffect to pendingUiEffect. sendEffect removes a
 * given effect from that collection. Both methods only change state through setState.
 */
package com.fendevan.flow.ui.premium.manage

import android.content.Context
import com.fendevan.common.component.model.Subscription
import com.fendevan.flow.App
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel

class ManageViewModel(state: ManageSubscriptionState, context: Context) :
    UiEffectViewModel<ManageSubscriptionState>(state) {

    private val appContext: Context

    init {
        appContext = context
    }

    fun showManageSubscription(subscription: Subscription?) {
        withState {
            // A null subscription leaves the state unchanged.
            if (subscription == null) return@withState

            val url = when (subscription.platform) {
                "Android" -> {
                    // With auto-renew on, the link targets this product's page, e.g. sku "monthly"
                    // and package "a.b" give "...subscriptions?sku=monthly&package=a.b". Otherwise
                    // the link opens the general subscriptions list.
                    if (subscription.enanledAutoRenew) {
                        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s".format(
                            subscription.productIdentifier,
                            appContext.packageName
                        )
                    } else {
                        "https://play.google.com/store/account/subscriptions"
                    }
                }
                else -> {
                    // iOS
                    "https://apps.apple.com/account/subscriptions"
                }
            }

            setState { copy(pendingUiEffect = pendingUiEffect + OpenUrlEffect(url)) }
        }
    }

    fun sendEffect(effect: ManageEffect) {
        setState { copy(pendingUiEffect = pendingUiEffect - effect) }
    }

    /**
     * The factory obtains the view model's dependencies from the App's component for the given
     * application.
     */
    companion object : DaggerMvRxViewModelFactory<ManageViewModel, ManageSubscriptionState>(
        ManageViewModel::class.java,
        { application -> App[application].appComponent(application).viewModelDependencies() }
    )
}
