/*
 * Fetches the next page of a category child's materials from the repository. It uses the view
 * model's scroll page and a page size derived from the view model's maximum. The page goes to a
 * ScrollMaterialCollector, and errors become an empty page.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.fendevan.data.bean.material.MaterialCategoryChildren
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal suspend fun CoroutineScope.loadScrollMaterialNextPage(
    viewModel: MaterialAggregationViewModel,
    materialCategoryChildren: MaterialCategoryChildren,
    state: MaterialAggregationState
) {
    val repository = viewModel.getRepositoryOf()
    val uniqueId = materialCategoryChildren.uniqueId
    val page = viewModel.getScrollPageOf()
    val pageSize = materialCategoryChildren.getRequestPageCount(viewModel.getMaxPageSizeOf())

    val scrollCollector = ScrollMaterialCollector(materialCategoryChildren, state, viewModel)
    repository
        .getMaterialsByCategoryId(uniqueId, page, pageSize)
        .catch { cause -> onScrollMaterialError(cause) }
        .collect(scrollCollector)
}
