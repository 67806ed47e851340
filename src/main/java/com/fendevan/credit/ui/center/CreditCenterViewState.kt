/*
 * Holds the credit center's balance, which is all zeros until a value is loaded.
 */
package com.fendevan.credit.ui.center

import com.airbnb.mvrx.MavericksState
import com.fendevan.credit.ui.topup.CreditBalance

data class CreditCenterViewState(
    val creditBalance: CreditBalance = CreditBalance()
) : MavericksState
