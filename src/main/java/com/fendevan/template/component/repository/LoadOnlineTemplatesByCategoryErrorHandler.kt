/*
 * Flow error handler for online template lists that only prints the stack trace.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlinx.coroutines.flow.FlowCollector

internal object LoadOnlineTemplatesByCategoryErrorHandler :
    suspend (FlowCollector<List<OnlineTemplate>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<List<OnlineTemplate>>,
        cause: Throwable
    ) {
        // No fallback value is emitted to the collector.
        cause.printStackTrace()
    }
}
