/*
 * Returns the DraftBrief flow from TemplateParseHelper.parseTemplate for the path, unchanged.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.Flow

internal suspend fun parseOnlineTemplateFlow(path: String): Flow<DraftBrief> {
    return TemplateParseHelper.parseTemplate(path)
}
