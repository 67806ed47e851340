package com.fendevan.template.component.helper

import com.fendevan.data.bean.ProjectShareConfigInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

suspend fun importShareConfigFlow(
    info: ProjectShareConfigInfo?
): Flow<ProjectShareConfigInfo?> {
    // Without a share id the local config is passed on unchanged
    return if (info?.uniqueId.isNullOrBlank().not()) {
        // The non-null assertions hold because the blank check has already proved info and
        // uniqueId non-null.
        TemplateParseHelper.getProjectShareService()
            .importShareProject(info!!.uniqueId!!)
            .run { ShareConfigFlow(this, info) }
    } else {
        // A null info gives a flow that emits a single null.
        flowOf(info)
    }
}
