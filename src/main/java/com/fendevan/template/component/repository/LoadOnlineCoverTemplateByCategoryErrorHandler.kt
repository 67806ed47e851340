package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlinx.coroutines.flow.FlowCollector

class LoadOnlineCoverTemplateByCategoryErrorHandler :
    suspend (FlowCollector<List<OnlineTemplate>>, Throwable) -> Unit {

    /**
     * Only prints the stack trace; nothing is emitted to the collector.
     */
    override suspend fun invoke(p1: FlowCollector<List<OnlineTemplate>>, p2: Throwable) {
        p2.printStackTrace()
    }
}
