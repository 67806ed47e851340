/*
 * Collects material pages for one category child and applies each page as a scroll update.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.model.Material
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollMaterialCollector(
    private val materialCategoryChildren: MaterialCategoryChildren,
    private val state: MaterialAggregationState,
    private val viewModel: MaterialAggregationViewModel
) : FlowCollector<List<Material>> {

    override suspend fun emit(value: List<Material>) {
        onMaterialsLoaded(value)
    }

    private suspend fun onMaterialsLoaded(materials: List<Material>) {
        // Compares the child's count with the held materials plus this page. For example, a count
        // of 30 with 20 held and 10 new gives false.
        val hasNext = materialCategoryChildren.count > state.scrollMaterials.size + materials.size
        viewModel.applyStateUpdateOf(scrollMaterialsLoadedUpdate(materials, hasNext))
    }
}
