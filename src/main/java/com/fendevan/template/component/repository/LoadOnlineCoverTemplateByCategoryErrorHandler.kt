/*
 * Prints the stack trace of a failure in a flow of online template lists and emits nothing, so
 * collectors get no fallback list.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlinx.coroutines.flow.FlowCollector

class LoadOnlineCoverTemplateByCategoryErrorHandler :
    suspend (FlowCollector<List<OnlineTemplate>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<OnlineTemplate>>, throwable: Throwable) {
        throwable.printStackTrace()
    }
}
