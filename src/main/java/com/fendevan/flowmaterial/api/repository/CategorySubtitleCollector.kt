/*
 * Stores each received list under its fixed category in the shared map, then signals Unit
 * downstream.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import kotlinx.coroutines.flow.FlowCollector

class CategorySubtitleCollector(private val collector: FlowCollector<Unit>, private val map: LinkedHashMap<SubtitleTypeCategory, List<SubtitleType>>, private val category: SubtitleTypeCategory) : FlowCollector<List<SubtitleType>> {

    override suspend fun emit(value: List<SubtitleType>) {
        // Written first, so the map already holds this list when the signal goes out.
        map[category] = value
        collector.emit(Unit)
    }
}
