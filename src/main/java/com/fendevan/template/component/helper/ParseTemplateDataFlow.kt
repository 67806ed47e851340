/*
 * Maps a stream of share configs to draft briefs lazily: nothing is parsed until collect is
 * called, and each collection wraps the downstream collector in a fresh
 * ParseTemplateDataCollector.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectShareConfigInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParseTemplateDataFlow(
    private val upstream: Flow<ProjectShareConfigInfo>,
    private val dataDir: String
) : Flow<DraftBrief> {
    override suspend fun collect(collector: FlowCollector<DraftBrief>) {
        upstream.collect(ParseTemplateDataCollector(collector, dataDir))
    }
}
