/*
 * Wraps a failure callback; handleFailure, called on a DraftBrief collector, forwards the cause
 * and emits nothing.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.FlowCollector

internal class OnlineAsyncFailureHandler(
    private val onFailed: (Throwable) -> Unit
) {

    suspend fun FlowCollector<DraftBrief>.handleFailure(cause: Throwable) {
        onFailed.invoke(cause)
    }
}
