/*
 * Fails the generate request with ExportDraftEmptyException, whose message is the current time in
 * milliseconds, so each failure carries a distinct message.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Fail

internal fun ImageTextTemplateExportViewModel.exportEmpty() {
    postStateUpdate {
        copy(
            generateRequest = Fail(ExportDraftEmptyException(System.currentTimeMillis().toString()))
        )
    }
}
