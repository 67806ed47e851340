/*
 * Bridges a Unit signal to a map result: every Unit received makes it emit the same shared map
 * instance downstream, without copying it.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import kotlinx.coroutines.flow.FlowCollector

class CategoryMapCollector(private val collector: FlowCollector<LinkedHashMap<SubtitleTypeCategory, List<SubtitleType>>>, private val map: LinkedHashMap<SubtitleTypeCategory, List<SubtitleType>>) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        return collector.emit(map)
    }
}
