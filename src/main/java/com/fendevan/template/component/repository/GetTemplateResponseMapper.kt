/*
 * Unwraps a single-template API response into its OnlineTemplate payload, throwing
 * NullPointerException when data is null.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.models.ApiResponse

internal object GetTemplateResponseMapper {
    fun map(response: ApiResponse<OnlineTemplate>): OnlineTemplate {
        return response.data!!
    }
}
