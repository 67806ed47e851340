/*
 * Adapts a collector of child lists so it can take MaterialCategorys values, and passes on the
 * children of the first category only.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.material.MaterialCategorys
import kotlinx.coroutines.flow.FlowCollector

class SubtitleTypeCategoryChildrenCollector<T> constructor(private val collector: FlowCollector<List<MaterialCategoryChildren>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked, so a value that is not a MaterialCategorys fails here; having no
        // categories gives an empty list.
        val category = (value as MaterialCategorys).categorys.firstOrNull()
        val result = category?.children ?: emptyList()
        collector.emit(result)
    }
}
