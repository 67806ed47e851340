/*
 * Adapts a plain callback into a FlowCollector, passing every emitted DraftBrief straight to it.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.FlowCollector

internal class OnSuccessCollector(
    private val onSuccess: (DraftBrief) -> Unit
) : FlowCollector<DraftBrief> {

    override suspend fun emit(value: DraftBrief) {
        onSuccess.invoke(value)
    }
}
