/*
 * Adapts a share-config collector into a draft collector: each config received is parsed against
 * the fixed data directory, and the resulting DraftBrief is passed downstream, suspending until it
 * is consumed.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.project.ProjectDataParseHelper
import kotlinx.coroutines.flow.FlowCollector

class ParseTemplateDataCollector(
    private val collector: FlowCollector<DraftBrief>,
    private val dataDir: String
) : FlowCollector<ProjectShareConfigInfo> {
    override suspend fun emit(value: ProjectShareConfigInfo) {
        collector.emit(ProjectDataParseHelper.parse(dataDir, true, value))
    }
}
