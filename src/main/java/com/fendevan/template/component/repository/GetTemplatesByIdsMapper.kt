/*
 * Unwraps a list API response into its templates, throwing NullPointerException with "data is
 * null" when data() returns null.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.models.ApiResponse

internal object GetTemplatesByIdsMapper {
    fun map(listApiResponse: ApiResponse<List<OnlineTemplate>>): List<OnlineTemplate> {
        return listApiResponse.data() ?: throw NullPointerException("data is null")
    }
}
