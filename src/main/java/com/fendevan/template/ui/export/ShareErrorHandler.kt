/*
 * Stores a share-export failure as Fail in the state's generateRequest.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Fail

internal fun handleShareError(model: ImageTextTemplateExportViewModel, e: Throwable) {
    model.postStateUpdate { copy(generateRequest = Fail(e)) }
}
