package com.fendevan.template.ui.preview

import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.ProjectShareConfigResponse
import com.fendevan.data.project.ProjectExpiredException
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.Template
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores each response in the template's share config and emits that config;
 * fails with [ProjectExpiredException] when the project is no longer available.
 */
class ShareConfigResponseCollector(
    private val collector: FlowCollector<ProjectShareConfigInfo>,
    private val template: Template
) : FlowCollector<ProjectShareConfigResponse> {

    override suspend fun emit(value: ProjectShareConfigResponse) {
        // Availability is checked first, so an expired response is never stored.
        if (!value.isAvailable()) throw ProjectExpiredException()
        // Smart-casts template; throws ClassCastException if it is not a LocalTemplate.
        template as LocalTemplate
        // When projectShareConfigInfo is null, the response is not stored.
        template.projectShareConfigInfo?.projectShareConfigResponse = value
        template.projectShareConfigInfo?.let { collector.emit(it) }
    }
}
