/*
 * Maps a template list API response to its online templates.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.TemplateListResult
import com.fendevan.vlog.base.models.ApiResponse

internal object SearchTemplatesMapper :
    (ApiResponse<TemplateListResult>) -> List<OnlineTemplate> {

    override operator fun invoke(response: ApiResponse<TemplateListResult>): List<OnlineTemplate> {
        // When data is null, the elvis falls back to an empty list, so callers never get null.
        return response.data?.list ?: emptyList()
    }
}
