/*
 * Collecting this flow stores each category's subtitle list in the caller-supplied mutable map and
 * emits one Unit per source pair, so collectors see only progress.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal class SubtitleByCategoriesFlow(
    private val source: Flow<Pair<SubtitleTypeCategory, List<SubtitleType>>>,
    private val categorySubtitles: MutableMap<SubtitleTypeCategory, List<SubtitleType>>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source
            .map { pair ->
                val list = pair.second
                // Empty lists are skipped, so an earlier entry for that category stays in the map;
                // a later non-empty list replaces it.
                if (list.isNotEmpty()) {
                    categorySubtitles[pair.first] = list
                }
            }
            .collect(collector)
    }
}
