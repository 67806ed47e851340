/*
 * Parses a password-protected online template and hands each resulting DraftBrief, or the failure,
 * to the given callbacks.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.catch

suspend fun collectOnlineTemplate(
    vntPath: String,
    onlineDefaultImportedPath: String,
    onFailed: (Throwable) -> Unit,
    onSuccess: (DraftBrief) -> Unit
) {
    TemplateParseHelper
        .parseOnlineTemplateWithPassword(
            "YOUR_TEMPLATE_PASSWORD",
            vntPath,
            onlineDefaultImportedPath
        )
        .catch { onFailed.invoke(it) }
        .collect(OnSuccessCollector(onSuccess))
}
