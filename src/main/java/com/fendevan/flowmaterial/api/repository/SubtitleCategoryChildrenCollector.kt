/*
 * Adapts a collector of child lists to receive category groups, forwarding exactly one list for
 * each incoming value.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.material.MaterialCategorys
import kotlinx.coroutines.flow.FlowCollector

class SubtitleCategoryChildrenCollector(
    private val collector: FlowCollector<List<MaterialCategoryChildren>>
) : FlowCollector<MaterialCategorys> {

    // Emits the children of the first category, or an empty list
    override suspend fun emit(value: MaterialCategorys) {
        // Categories after the first are ignored; an empty categorys list or null children both
        // produce an empty list.
        val children =
            value.categorys.firstOrNull()?.children ?: emptyList()
        collector.emit(children)
    }

}
