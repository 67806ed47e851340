/*
 * Launches a coroutine that parses an online template, sending each draft brief to onSuccess and
 * errors to onFailed.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

//{{#region parse online template
@InternalCoroutinesApi
fun CoroutineScope.loadOnlineTemplateAsync(vntPath: String, onlineDefaultImportedPath: String,   onFailed: (Throwable) -> Unit, onSuccess: (DraftBrief?) -> Unit) = launch {
    // Because catch precedes collect, only upstream errors reach onFailed; one thrown by onSuccess
    // escapes to the job.
    TemplateParseHelper.parseOnlineTemplateFlow("TEMPLATE_PASSWORD_PLACEHOLDER", vntPath, onlineDefaultImportedPath)
            .catch { e -> handleOnlineTemplateFailure(onFailed, e) }
            .collect(OnlineTemplateCollector<DraftBrief?>(onSuccess))
}
//}}#endregion
