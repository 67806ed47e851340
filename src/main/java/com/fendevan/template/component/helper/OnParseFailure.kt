/*
 * Called from the catch operator on the parse flow: it forwards the throwable to onFailed and
 * emits no value, so the flow ends without a result.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.component.model.LocalTemplate
import kotlinx.coroutines.flow.FlowCollector

/**
 * 解析失败处理。
 */
internal suspend fun FlowCollector<Pair<DraftBrief, LocalTemplate>>.onParseFailure(
    it: Throwable,
    onFailed: (Throwable) -> Unit
) {
    onFailed.invoke(it)
}
