/*
 * Failure hook for a DraftBrief flow that passes the throwable to onFailed and emits nothing.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.FlowCollector

/**
 * 简要信息解析失败处理。
 */
private suspend fun FlowCollector<DraftBrief>.onBriefFailure(
    it: Throwable,
    onFailed: (Throwable) -> Unit
) {
    onFailed.invoke(it)
}
