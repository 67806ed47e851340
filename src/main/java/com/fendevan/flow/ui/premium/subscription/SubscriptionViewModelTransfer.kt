/*
 * Runs the transfer request for the given state and passes the result to transferResultCallback.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.vlog.base.api.apiRequestFlow

internal fun SubscriptionViewModel.transferSubscriptionState(state: SubscriptionState) {
    apiRequestFlow {
        transferFlowRequest(state)
    }.execute {
        transferResultCallback(it, state)
    }
}
