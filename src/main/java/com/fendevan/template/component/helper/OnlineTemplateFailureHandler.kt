/*
 * Holds a failure callback whose handleFailure extension, run in a DraftBrief collector scope,
 * passes the cause on without emitting.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.FlowCollector

internal class OnlineTemplateFailureHandler(
    private val onFailed: (Throwable) -> Unit
) {

    suspend fun FlowCollector<DraftBrief>.handleFailure(cause: Throwable) {
        onFailed.invoke(cause)
    }
}
