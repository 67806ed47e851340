/*
 * Turns a flow of category groups into a flow of child lists. Nothing runs until collect, which
 * subscribes to the source through SubtitleCategoryChildrenCollector.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.material.MaterialCategorys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubtitleCategoryChildrenFlow(private val source: Flow<MaterialCategorys>) :
    Flow<List<MaterialCategoryChildren>> {
    override suspend fun collect(collector: FlowCollector<List<MaterialCategoryChildren>>) {
        // Each collect call collects the source again, and exceptions from either side propagate
        // unchanged.
        source.collect(SubtitleCategoryChildrenCollector(collector))
    }
}
