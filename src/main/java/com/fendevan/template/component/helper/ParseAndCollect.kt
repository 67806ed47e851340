/*
 * Runs the parse flow for one password and path, sending errors to onFailed and each result to
 * onSuccess.
 */
package com.fendevan.template.component.helper

import kotlinx.coroutines.flow.catch

/**
 * 解析模板并将简要信息与模板数据交给回调。
 */
internal suspend fun parseAndCollect(
    password: String,
    vntPath: String,
    onFailed: (Throwable) -> Unit,
    onSuccess: (TemplateParseResult) -> Unit
) {
    // catch sits upstream of collect, so an exception thrown by onSuccess itself is not routed to
    // onFailed.
    TemplateParseHelper.parseLocalTemplateStatic(TemplateParseHelper, password, vntPath)
        .catch { onParseFailure(it, onFailed) }
        .collect(ResultCollector(onSuccess))
}
