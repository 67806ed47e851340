/*
 * Turns a Unit signal flow into a map flow by collecting the source through a
 * CategoryMapCollector, so each source signal yields one emission of the shared map.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryMapFlow(private val source: Flow<Unit>, private val map: LinkedHashMap<SubtitleTypeCategory, List<SubtitleType>>) : Flow<LinkedHashMap<SubtitleTypeCategory, List<SubtitleType>>> {

    override suspend fun collect(collector: FlowCollector<LinkedHashMap<SubtitleTypeCategory, List<SubtitleType>>>) {
        return source.collect(CategoryMapCollector(collector, map))
    }
}
