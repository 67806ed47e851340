/*
 * Map operator paired with TemplateParseHelperParseTemplateDataMapCollector: collecting it emits
 * one DraftBrief parsed from dir for every upstream emission.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TemplateParseHelperParseTemplateDataMapFlow<T>(
    private val upstream: Flow<T>,
    private val dir: String
) : Flow<DraftBrief> {
    override suspend fun collect(collector: FlowCollector<DraftBrief>) {
        upstream.collect(TemplateParseHelperParseTemplateDataMapCollector<T>(collector,dir))
    }
}
