/*
 * Adapts a plain callback into a FlowCollector of DraftBrief, forwarding each emitted brief to it
 * unchanged.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.FlowCollector

/**
 * 简要信息收集器的函数式封装。
 */
private class BriefCollector(
    private val onBrief: (DraftBrief) -> Unit
) : FlowCollector<DraftBrief> {
    override suspend fun emit(value: DraftBrief) {
        onBrief.invoke(value)
    }
}
