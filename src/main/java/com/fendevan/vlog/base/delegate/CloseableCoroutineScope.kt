/*
 * Coroutine scope over a fixed context whose close cancels that context's Job, so it can be stored
 * as a Closeable resource.
 */
package com.fendevan.vlog.base.delegate

import log.Logger
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableCoroutineScope(
    private val context: CoroutineContext,
) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        Logger.logger.info("Cancelling CloseableCoroutineScope: $coroutineContext")
        // If the context holds no Job, cancel has nothing to cancel.
        coroutineContext.cancel()
    }
}
