/*
 * Flow that turns share-config responses into share config info: each collect call collects the
 * source and routes every response through ShareConfigResponseCollector for the given template.
 */
package com.fendevan.template.ui.preview

import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.ProjectShareConfigResponse
import com.fendevan.template.component.model.Template
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareConfigMapFlow(
    private val source: Flow<ProjectShareConfigResponse>,
    private val template: Template
) : Flow<ProjectShareConfigInfo> {
    override suspend fun collect(collector: FlowCollector<ProjectShareConfigInfo>) {
        source.collect(ShareConfigResponseCollector(collector, template))
    }
}
