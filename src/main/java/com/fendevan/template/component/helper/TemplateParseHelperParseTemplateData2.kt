/*
 * Wraps the read of a directory's project share config in a cold flow, so the read and its log run
 * only when the flow is collected, emitting one possibly null value.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.project.getProjectShareConfigInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import log.Logger

internal fun parseTemplateData2(dataDir: String): Flow<ProjectShareConfigInfo?> {
    return flow {
        val projectShareConfig =
            getProjectShareConfigInfo(dataDir)
        Logger.log("projectShareConfig $projectShareConfig")

        emit(projectShareConfig)
    }
}
