package com.fendevan.template.component.helper

import com.fendevan.data.bean.ProjectShareConfigInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * get server share config
 */
internal suspend fun parseTemplateData3(info: ProjectShareConfigInfo?): Flow<ProjectShareConfigInfo?> {
    // Null info or a blank uniqueId skips the server and emits info unchanged, even null.
    val token = info?.uniqueId

    // if token does not exist, return it current share config
    if (token.isNullOrBlank()) return flowOf(info)

    val projectShareService = TemplateParseHelper.projectShareService

    return TemplateParseHelperParseTemplateData3MapFlow(
        projectShareService.importShareProject(token),
        info!!
    )
}
