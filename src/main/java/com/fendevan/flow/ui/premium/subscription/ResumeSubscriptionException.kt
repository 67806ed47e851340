/*
 * Error for a failed subscription resume, with a code drawn from the companion constants.
 */
package com.fendevan.flow.ui.premium.subscription

class ResumeSubscriptionException(val code: Int) : IllegalStateException() {
    companion object {
        const val ERROR_NEED_TRANSFER = 1
        const val ERROR_OTHERS = 2
    }
}
