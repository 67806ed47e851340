/*
 * Parses a template directory into draft briefs, passing each one to onSuccess and any upstream
 * failure once to onFailed instead of throwing.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.catch

suspend fun parseTemplateAsyncFlow(
    templateDir: String,
    onFailed: (Throwable) -> Unit,
    onSuccess: (DraftBrief) -> Unit
) = TemplateParseHelper.parseTemplateData(templateDir)
    .catch { onFailed(it) }
    .collect { onSuccess(it) }
