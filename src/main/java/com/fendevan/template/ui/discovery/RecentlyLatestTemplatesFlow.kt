/*
 * Adapts a flow of triples into a flow of template lists. Each triple's third value goes into
 * totalCount.
 */
package com.fendevan.template.ui.discovery

import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentlyLatestTemplatesFlow(
    private val upstream: Flow<Triple<List<OnlineTemplate>, *, Int>>,
    private val totalCount: IntRef
) : Flow<List<OnlineTemplate>> {
    override suspend fun collect(collector: FlowCollector<List<OnlineTemplate>>) {
        // Each collect call subscribes to upstream again.
        upstream.collect(RecentlyLatestTemplatesMapCollector(collector, totalCount))
    }
}
