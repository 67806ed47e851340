/*
 * Reports a project share error by failing the generate request with the given throwable
 * unchanged.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Fail

internal fun ImageTextTemplateExportViewModel.onProjectShareError(error: Throwable) {
    postStateUpdate {
        copy(
            generateRequest = Fail(error)
        )
    }
}
