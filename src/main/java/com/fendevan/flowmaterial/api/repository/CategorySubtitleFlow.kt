/*
 * Adapts a subtitle list flow into a Unit signal flow: each collection wraps the downstream
 * collector in a CategorySubtitleCollector, which records every list in the shared map under
 * category.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategorySubtitleFlow(private val source: Flow<List<SubtitleType>>, private val map: LinkedHashMap<SubtitleTypeCategory, List<SubtitleType>>, private val category: SubtitleTypeCategory) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        return source.collect(CategorySubtitleCollector(collector, map, category))
    }
}
