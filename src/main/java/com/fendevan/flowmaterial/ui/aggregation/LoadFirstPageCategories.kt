/*
 * Stores the requested index in categoryPage, then asks the repository for that page of category
 * children for the state's type.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.fendevan.data.bean.material.MaterialCategoryChildren
import kotlinx.coroutines.flow.Flow

/**
 * 记录页码, 并返回第一页的数据流
 */
internal suspend fun MaterialAggregationViewModel.loadFirstPageCategories(
    state: MaterialAggregationState,
    index: Int
): Flow<List<MaterialCategoryChildren>> {
    categoryPage = index
    return getRepositoryOf().getMaterialCategoryChildren(state.type, categoryPage, pageSize)
}
