/*
 * Turns each upstream value into a DraftBrief parsed from dir and emits it; the cast expects
 * upstream to emit ProjectShareConfigInfo or null, and null is passed to the parser unchanged.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.project.ProjectDataParseHelper
import kotlinx.coroutines.flow.FlowCollector

class TemplateParseHelperParseTemplateDataMapCollector<T>(
    private val collector: FlowCollector<DraftBrief>,
    private val dir: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val projectShareConfigInfo = value as ProjectShareConfigInfo?
        val brief = ProjectDataParseHelper.parse(dir, true, projectShareConfigInfo)
        collector.emit(brief)
    }
}
