/*
 * Adapts a callback to a flow collector, so each emitted draft brief, null included, goes straight
 * to onSuccess.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.FlowCollector

internal class OnlineTemplateCollector<T>(val onSuccess: (DraftBrief?) -> Unit) : FlowCollector<DraftBrief?> {
    override suspend fun emit(value: DraftBrief?) {
        onSuccess(value)
    }
}
