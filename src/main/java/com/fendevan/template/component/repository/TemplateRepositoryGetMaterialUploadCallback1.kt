package com.fendevan.template.component.repository

import com.fendevan.vlog.base.models.ApiResponse

internal object TemplateRepositoryGetMaterialUploadCallback1 : Function1<ApiResponse<Void>, Boolean> {
    /**
     * Every response counts as success; its content is never inspected.
     */
    override fun invoke(it: ApiResponse<Void>): Boolean {
        return true
    }
}
