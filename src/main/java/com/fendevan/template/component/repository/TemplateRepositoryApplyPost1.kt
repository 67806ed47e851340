/*
 * Success callback for an ApiResponse<Void> that ignores the response entirely.
 */
package com.fendevan.template.component.repository

import com.fendevan.vlog.base.models.ApiResponse

internal object TemplateRepositoryApplyPost1 : Function1<ApiResponse<Void>, Unit> {
    override fun invoke(it: ApiResponse<Void>) {}
}
