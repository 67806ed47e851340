/*
 * Turns share-service responses into the share config: an available response is stored on the
 * shared info object, which is then emitted, and an unavailable one aborts collection.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.ProjectShareConfigResponse
import com.fendevan.data.project.ProjectExpiredException
import kotlinx.coroutines.flow.FlowCollector

class ShareConfigCollector(
    private val collector: FlowCollector<ProjectShareConfigInfo>,
    private val info: ProjectShareConfigInfo
) : FlowCollector<ProjectShareConfigResponse> {
    override suspend fun emit(value: ProjectShareConfigResponse) {
        if (value.isAvailable()) {
            // The same info instance is mutated and re-emitted, so a later response overwrites an
            // earlier one.
            info.projectShareConfigResponse = value
            collector.emit(info)
        } else {
            // Thrown from inside emit, this ends the upstream collect call.
            throw ProjectExpiredException()
        }
    }
}
