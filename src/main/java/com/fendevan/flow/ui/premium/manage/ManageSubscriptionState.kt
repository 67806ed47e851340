/*
 * Holds the effect queue that ManageSubscriptionViewModel appends to and removes from.
 */
package com.fendevan.flow.ui.premium.manage

import com.airbnb.mvrx.MavericksState

data class ManageSubscriptionState(
    val pendingUiEffect: List<ManageSubscriptionEffect> = emptyList()
) : MavericksState
