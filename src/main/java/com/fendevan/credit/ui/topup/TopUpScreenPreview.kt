/*
 * Renders TopUpScreen with fixed inputs: zero balances, a failed Async result built from
 * IllegalStateException, no items, false, and empty callbacks.
 */
package com.fendevan.credit.ui.topup

import androidx.compose.runtime.Composable
import com.airbnb.mvrx.Fail

object TopUpScreenPreview {
    @Composable
    fun Content() {
        TopUpScreen(
            {},
            CreditBalance(0f, 0f, 0f),
            Fail(IllegalStateException()),
            emptyList(),
            {},
            false,
            {},
        )
    }
}
