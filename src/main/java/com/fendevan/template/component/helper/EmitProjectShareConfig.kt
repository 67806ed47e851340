/*
 * Loads a data directory's project share config, logs it and emits it once to the given collector.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.project.getProjectShareConfigInfo
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

suspend fun emitProjectShareConfig(
    dataDir: String,
    collector: FlowCollector<ProjectShareConfigInfo>
) {
    // A null result throws here, so nothing is emitted.
    val projectShareConfig: ProjectShareConfigInfo = getProjectShareConfigInfo(dataDir)!!
    Logger.log("projectShareConfig $projectShareConfig")
    collector.emit(projectShareConfig)
}
