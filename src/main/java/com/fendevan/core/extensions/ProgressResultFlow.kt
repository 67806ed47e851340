/*
 * A TaskState Flow whose collect returns at once, emitting no values.
 */
package com.fendevan.core.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressResultFlow : Flow<TaskState<Any, Any>> {
    override suspend fun collect(collector: FlowCollector<TaskState<Any, Any>>) {}
}
