/*
 * When invoked with a state, stores one category child's materials in the state's map. Only the
 * "Layouts" type is filtered and capped.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.model.Material

internal class TidyMaterialCategoryChildrenMapCallback(
    private val materialCategoryChild: MaterialCategoryChildren,
    private val materials: List<Material>,
    private val viewModel: MaterialAggregationViewModel
) : Function1<MaterialAggregationState, Unit> {
    override fun invoke(state: MaterialAggregationState) {
        if (materialCategoryChild.type == "Layouts") {
            // A material is kept when materialFilter accepts it or when no filter is set. An empty
            // result leaves the map unchanged.
            val filteredMaterials = materials.filter {
                viewModel.materialFilter?.invoke(state.type, it) ?: true
            }
            if (filteredMaterials.isEmpty()) {
                return
            }
            // count holds the size before capping. For example, 30 filtered materials with
            // maxItems 10 give a count of 30 and 10 stored items.
            materialCategoryChild.count = filteredMaterials.size
            state.materialCategoryChildren[materialCategoryChild] = if (filteredMaterials.size > viewModel.maxItems)
                filteredMaterials.subList(0, viewModel.maxItems)
            else
                filteredMaterials
        } else {
            // Other types store the list unfiltered and leave count unchanged.
            state.materialCategoryChildren[materialCategoryChild] = materials
        }
    }

}
