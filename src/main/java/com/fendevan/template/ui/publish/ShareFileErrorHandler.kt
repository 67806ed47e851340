/*
 * Logs a share-file failure and stores it in state as the failed share-file request.
 */
package com.fendevan.template.ui.publish

import com.airbnb.mvrx.Fail
import logging.Logger

internal suspend fun PublishTemplateViewModel.handleShareFileError(e: Throwable) {
    Logger.e(e.message)
    updateState { copy(generateShareFileRequest = Fail(e)) }
}
