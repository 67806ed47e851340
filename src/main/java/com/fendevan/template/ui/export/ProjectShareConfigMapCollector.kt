/*
 * Each response is placed into a copy of the fixed base info, and that copy is emitted to the
 * downstream collector, one emission per response.
 */
package com.fendevan.template.ui.export

import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.ProjectShareConfigResponse
import kotlinx.coroutines.flow.FlowCollector

class ProjectShareConfigMapCollector(
    private val downstream: FlowCollector<ProjectShareConfigInfo>,
    private val info: ProjectShareConfigInfo
) : FlowCollector<ProjectShareConfigResponse> {
    override suspend fun emit(value: ProjectShareConfigResponse) {
        val newInfo = info.copy(projectShareConfigResponse = value)
        downstream.emit(newInfo)
    }
}
