/*
 * Nothing runs until collect is called. Each collect runs the source once, wrapping the caller's
 * collector, so every response becomes one info emitted in source order.
 */
package com.fendevan.template.ui.export

import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.ProjectShareConfigResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 对 Flow<ProjectShareConfigResponse> 做 map 变换，
 * 将 response 字段填入 ProjectShareConfigInfo。
 */
class ProjectShareConfigMapFlow(
    private val source: Flow<ProjectShareConfigResponse>,
    private val info: ProjectShareConfigInfo
) : Flow<ProjectShareConfigInfo> {
    override suspend fun collect(collector: FlowCollector<ProjectShareConfigInfo>) {
        source.collect(ProjectShareConfigMapCollector(collector, info))
    }
}
