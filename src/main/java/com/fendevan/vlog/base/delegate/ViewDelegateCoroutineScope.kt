/*
 * Wraps a coroutine context as a closeable scope: close cancels the context's Job, if it has one,
 * and with it every child coroutine launched in this scope.
 */
package com.fendevan.vlog.base.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

internal class ViewDelegateCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {

    override val coroutineContext = context

    override fun close() {
        coroutineContext.cancel()
    }

    companion object {
        const val JOB_KEY = "ViewDelegateCoroutineScope.JOB_KEY"
    }

}
