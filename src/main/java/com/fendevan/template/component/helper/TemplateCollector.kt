/*
 * Wraps onSuccess as a flow collector, so each draft brief emitted, including null, reaches the
 * callback directly.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.FlowCollector

internal class TemplateCollector<T>(val onSuccess: (DraftBrief?) -> Unit) : FlowCollector<DraftBrief?> {
    override suspend fun emit(value: DraftBrief?) {
        onSuccess(value)
    }
}
