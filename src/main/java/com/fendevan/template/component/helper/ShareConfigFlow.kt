/*
 * Collecting this yields the given share config filled in by each available upstream response,
 * while an expired response ends collection with ProjectExpiredException from
 * ShareConfigCollector.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.ProjectShareConfigResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareConfigFlow(
    private val upstream: Flow<ProjectShareConfigResponse>,
    private val info: ProjectShareConfigInfo
) : Flow<ProjectShareConfigInfo> {
    override suspend fun collect(collector: FlowCollector<ProjectShareConfigInfo>) {
        upstream.collect(ShareConfigCollector(collector, info))
    }
}
