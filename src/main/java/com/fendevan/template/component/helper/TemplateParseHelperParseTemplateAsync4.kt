/*
 * Collects parseTemplate's flow and passes each DraftBrief to onSuccess; upstream errors go to
 * onFailed, but an exception thrown inside onSuccess still propagates.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.catch

internal suspend fun parseTemplateAsync4(
    templateDir: String,
    onFailed: (Throwable) -> Unit,
    onSuccess: (DraftBrief) -> Unit
) = TemplateParseHelper.parseTemplate(templateDir)
    .catch { onFailed(it) }
    .collect { onSuccess(it) }
