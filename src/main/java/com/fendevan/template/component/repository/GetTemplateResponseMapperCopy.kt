/*
 * Unwraps a single-template API response the same way, returning its OnlineTemplate and throwing
 * NullPointerException on null data.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.models.ApiResponse

internal object GetTemplateResponseMapperCopy {
    fun map(response: ApiResponse<OnlineTemplate>): OnlineTemplate {
        return response.data!!
    }
}
