/*
 * Wraps a flow of category children lists and emits, for each list, the repository's map from
 * subtitle category to subtitle types, so it can follow SubtitleTypeCategoryChildrenFlow.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubtitleTypeCategoryMapFlow constructor(private val source: Flow<List<MaterialCategoryChildren>>, private val repository: MaterialsRepository) : Flow<Map<SubtitleTypeCategory, List<SubtitleType>>> {

    override suspend fun collect(collector: FlowCollector<Map<SubtitleTypeCategory, List<SubtitleType>>>) {
        // Each collection makes a new collector bound to the same repository, so upstream values
        // are mapped in order.
        source.collect(SubtitleTypeCategoryMapCollector(collector = collector, repository = repository))
    }
}
