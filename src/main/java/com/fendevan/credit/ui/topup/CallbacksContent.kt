/*
 * Renders SignInAlert with three empty lambdas, so every callback it receives does nothing.
 */
package com.fendevan.credit.ui.topup

import androidx.compose.runtime.Composable

object CallbacksContent {
    @Composable
    fun Content() {
        SignInAlert(
            {},
            {},
            {},
        )
    }
}
