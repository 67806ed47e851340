/*
 * Turns a manage-subscription click into a store URL and queues it as a pending effect in state.
 * manageSubscriptionClicked picks the URL from the subscription's platform and auto-renew flag,
 * then appends the effect. removePendingUiEffect takes a queued effect back out of the same list.
 */
package com.fendevan.flow.ui.premium.manage

import android.content.Context
import app.common.CommonApplication
import com.fendevan.common.component.model.Subscription
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel

class ManageSubscriptionViewModel(
    state: ManageSubscriptionState,
    private val context: Context
) : UiEffectViewModel<ManageSubscriptionState>(state) {

    /**
     * A null subscription returns early and leaves the queue unchanged.
     */
    fun manageSubscriptionClicked(subscription: Subscription?) = withState { state ->
        val sub = subscription ?: return@withState
        // Any platform other than exactly "Android" gets the App Store link.
        val url = if (sub.platform == "Android") {
            // Only Android with auto-renew on gets a link scoped to the product and this app's
            // package, e.g. productIdentifier "p1" gives ...?sku=p1&package=<packageName>.
            if (sub.enanledAutoRenew) {
                String.format(
                    "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                    sub.productIdentifier,
                    context.packageName
                )
            } else {
                "https://play.google.com/store/account/subscriptions"
            }
        } else {
            "https://apps.apple.com/account/subscriptions"
        }

        // Appending keeps earlier effects that have not been removed, so two clicks queue two
        // effects.
        setState { copy(pendingUiEffect = pendingUiEffect + OpenUrlEffect(url)) }
    }

    /**
     * List minus drops only the first equal element, so an effect queued twice needs two calls.
     */
    fun removePendingUiEffect(effect: ManageSubscriptionEffect) {
        setState { copy(pendingUiEffect = pendingUiEffect - effect) }
    }

    companion object : DaggerMvRxViewModelFactory<ManageSubscriptionViewModel, ManageSubscriptionState>(
        ManageSubscriptionViewModel::class.java,
        { CommonApplication.instance.viewModelFactories }
    )
}
