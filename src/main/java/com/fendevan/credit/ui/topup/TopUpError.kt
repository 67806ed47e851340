/*
 * Top-up failures as Throwable subtypes, with one case: agreement not checked.
 */
package com.fendevan.credit.ui.topup

sealed class TopUpError : Throwable() {
    data object AgreementNotChecked : TopUpError()
}
