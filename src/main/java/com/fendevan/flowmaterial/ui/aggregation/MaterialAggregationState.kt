/*
 * Holds the Mavericks screen state for material aggregation. It tracks the progress of requests as
 * Async values that start as Uninitialized, and it keeps the loaded grid and material data, layout
 * sizes, paging flags and a list of pending effects. Only type must be supplied, and every other
 * field has a default, so an Argument alone is enough to build a valid initial state.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.component.manager.MaterialManager

/**
 * As a data class, each new state comes from copy() with changed fields, and two states are
 * compared field by field.
 */
data class MaterialAggregationState(
    val type: String,
    val gridLayoutInfoRequest: Async<List<GridContainer>> = Uninitialized,
    val gridRecentlyUsed: List<GridContainer> = emptyList(),
    val materialsRequest: Async<Any> = Uninitialized,
    val materialCategoryChildren: MutableMap<MaterialCategoryChildren, List<Material>> =
        mutableMapOf<MaterialCategoryChildren, List<Material>>(),
    val materialRecentlyUsed: List<Material> = emptyList(),
    val materialRecentlyUsedCounts: Int = 0,
    val isMaterialRecentlySquare: Boolean = false,
    val materialCategoryCounts: Int = 0,
    val columnWidth: Int = 0,
    val scrollMaterialChild: MaterialCategoryChildren? = null,
    val scrollMaterials: List<Material> = emptyList(),
    val updateMaterialsUpdateTime: Long = 0L,
    val hasNextPage: Boolean = true,
    val importMaterialsRequest: Async<MaterialManager.MaterialImportResult> = Uninitialized,
    val pendingUiEffect: List<MaterialAggregationEffect> = emptyList()
) : MavericksState {
    /**
     * Builds the initial state from an Argument by taking only its type, which matches the
     * one-argument constructor form Mavericks can use for initial state.
     */
    constructor(argument: Argument): this(type = argument.type)
}
