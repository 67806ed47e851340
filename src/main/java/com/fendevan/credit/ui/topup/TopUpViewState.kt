/*
 * Immutable Mavericks state for the top-up screen; both requests start Uninitialized, with nothing
 * selected, no dialog shown and no agreement given.
 */
package com.fendevan.credit.ui.topup

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * Every field has a default, so the no-argument constructor yields the initial state.
 */
data class TopUpViewState(
        val creditBalance: CreditBalance = CreditBalance(),
        val creditsRequest: Async<List<CreditItem>> = Uninitialized,
        val credits: List<CreditItem> = listOf(),
        val selectedCredit: CreditItem? = null,
        val showVisitorDialog: Boolean = false,
        val topUpRequest: Async<Unit> = Uninitialized,
        val isAgree: Boolean = false
) : MavericksState
