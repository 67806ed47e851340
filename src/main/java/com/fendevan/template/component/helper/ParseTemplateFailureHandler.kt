/*
 * Forwards a failure cause to the held callback from within a DraftBrief collector scope, emitting
 * no value.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.FlowCollector

internal class ParseTemplateFailureHandler(
    private val onFailed: (Throwable) -> Unit
) {

    suspend fun FlowCollector<DraftBrief>.handleFailure(cause: Throwable) {
        onFailed.invoke(cause)
    }
}
