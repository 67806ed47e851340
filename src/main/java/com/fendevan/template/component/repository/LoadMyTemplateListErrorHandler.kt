/*
 * Prints the stack trace of a failure in a flow of template page triples and emits nothing, so no
 * fallback page reaches the collector.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.model.Template
import kotlinx.coroutines.flow.FlowCollector

class LoadMyTemplateListErrorHandler : suspend (FlowCollector<Triple<List<Template>, Int, Boolean>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Triple<List<Template>, Int, Boolean>>, throwable: Throwable) {
        throwable.printStackTrace()
    }
}
