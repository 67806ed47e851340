/*
 * Wraps a MaterialCategorys flow, so each upstream value reaches downstream as the first
 * category's children list through SubtitleTypeCategoryChildrenCollector.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.material.MaterialCategorys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubtitleTypeCategoryChildrenFlow constructor(private val source: Flow<MaterialCategorys>) : Flow<List<MaterialCategoryChildren>> {
    override suspend fun collect(collector: FlowCollector<List<MaterialCategoryChildren>>) {
        // The source runs only when this flow is collected, once for each collector.
        source.collect(SubtitleTypeCategoryChildrenCollector(collector))
    }
}
