/*
 * A function object that, given a password, launches a parse in the TemplateParseHelper scope and
 * returns its Job; the path and callbacks are fixed when it is constructed.
 */
package com.fendevan.template.component.helper

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 使用密码解析模板。
 */
internal class ParseWithPassword(
    private val vntPath: String,
    private val onFailed: (Throwable) -> Unit,
    private val onSuccess: (TemplateParseResult) -> Unit
) : (String) -> Job {
    override fun invoke(password: String): Job {
        return TemplateParseHelper.getScope().launch {
            parseAndCollect(password, vntPath, onFailed, onSuccess)
        }
    }
}
