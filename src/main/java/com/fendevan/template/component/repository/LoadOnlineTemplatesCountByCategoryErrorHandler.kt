/*
 * Error handler for an Int flow that prints the stack trace and emits no fallback count.
 */
package com.fendevan.template.component.repository

import kotlinx.coroutines.flow.FlowCollector

internal object LoadOnlineTemplatesCountByCategoryErrorHandler :
    suspend (FlowCollector<Int>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Int>, cause: Throwable) {
        cause.printStackTrace()
    }
}
