package com.fendevan.template.component.repository

import com.fendevan.template.component.model.Template
import kotlinx.coroutines.flow.FlowCollector

class LoadMyTemplateListErrorHandler : suspend (FlowCollector<Triple<List<Template>, Int, Boolean>>, Throwable) -> Unit {
    /**
     * Only prints the stack trace; nothing is emitted to the collector.
     */
    override suspend fun invoke(p1: FlowCollector<Triple<List<Template>, Int, Boolean>>, p2: Throwable) {
        p2.printStackTrace()
    }
}
