/*
 * Collects a flow while discarding every value emitted.
 */
package com.fendevan.template.component.local

import kotlinx.coroutines.flow.FlowCollector

internal class TemplateFlowCollector<T> : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // do nothing
    }
}
