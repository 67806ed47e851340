/*
 * Fails the generate request with PremiumRequireException, whose message is the current time in
 * milliseconds, so each failure differs.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Fail

internal fun ImageTextTemplateExportViewModel.exportPremium() {
    postStateUpdate {
        copy(
            generateRequest = Fail(PremiumRequireException(System.currentTimeMillis().toString()))
        )
    }
}
