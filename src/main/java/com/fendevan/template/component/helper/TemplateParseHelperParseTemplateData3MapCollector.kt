/*
 * Checks each share-config response received from upstream, attaches it to the single info object
 * given at construction, and re-emits that same info downstream.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.ProjectShareConfigResponse
import com.fendevan.data.project.ProjectExpiredException
import kotlinx.coroutines.flow.FlowCollector

class TemplateParseHelperParseTemplateData3MapCollector<T>(
    private val collector: FlowCollector<ProjectShareConfigInfo>,
    private val info: ProjectShareConfigInfo
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val shareData = value as ProjectShareConfigResponse

        // An unavailable response ends the flow with ProjectExpiredException before info is
        // changed or anything is emitted.
        if (!shareData.isAvailable()) {
            throw ProjectExpiredException()
        }

        info.projectShareConfigResponse = shareData
        collector.emit(info)
    }
}
