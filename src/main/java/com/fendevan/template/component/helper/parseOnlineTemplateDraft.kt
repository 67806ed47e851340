package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.Flow

/**
 * Transform: Convert onlineTemplate data dir to template draft.
 * @param path String
 * @return Flow<DraftBrief?>
 */
internal fun parseOnlineTemplateDraft(path: String): Flow<DraftBrief?> {
    // The flow is passed through unchanged, so its errors and null drafts reach the collector.
    return TemplateParseHelper.parseTemplate(path)
}
