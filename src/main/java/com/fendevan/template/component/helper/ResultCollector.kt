/*
 * Collects the parser's (DraftBrief, LocalTemplate) pairs and hands each one to onSuccess.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.component.model.LocalTemplate
import kotlinx.coroutines.flow.FlowCollector

/**
 * 结果收集器的函数式封装。
 */
internal class ResultCollector(
    private val onSuccess: (TemplateParseResult) -> Unit
) : FlowCollector<Pair<DraftBrief, LocalTemplate>> {
    override suspend fun emit(value: Pair<DraftBrief, LocalTemplate>) {
        // first is the brief and second is the template, so onSuccess runs once per emitted pair.
        onSuccess.invoke(TemplateParseResult(value.first, value.second))
    }
}
