/*
 * Turns each list of category children into a map of subtitle category to subtitle types by asking
 * the repository, then passes that map downstream.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import kotlinx.coroutines.flow.FlowCollector

class SubtitleTypeCategoryMapCollector<T> constructor(private val collector: FlowCollector<Map<SubtitleTypeCategory, List<SubtitleType>>>, private val repository: MaterialsRepository) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is unchecked, and each value costs one repository lookup before downstream sees
        // anything.
        collector.emit(repository.getSubtitleByCategories(value as List<MaterialCategoryChildren>))
    }
}
