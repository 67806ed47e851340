/*
 * Error callback for a count flow that prints the stack trace and emits no count.
 */
package com.fendevan.flowmaterial.api.repository

import kotlinx.coroutines.flow.FlowCollector

internal class RecentUsedCountByTypeErrorHandler : suspend (FlowCollector<Int>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, throwable: Throwable) {
        throwable.printStackTrace()
    }
}
