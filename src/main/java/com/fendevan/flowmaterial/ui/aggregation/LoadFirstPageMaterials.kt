/*
 * Fetches one category child's materials and routes them into state: scroll-layout children
 * replace the scroll fields, others go through tidyMaterialCategoryChildrenMapFor.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.model.Material
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * 加载第一页的素材
 */
internal suspend fun MaterialAggregationViewModel.loadFirstPageMaterials(
    it: MaterialCategoryChildren
): Flow<Unit> {
    // Scroll layouts ask for up to maxPageSize items; other layouts use the view model's maxItems.
    val maxItems = if (it.isScrollLayout) maxPageSize else maxItems
    return getRepositoryOf().getMaterialsByCategoryId(
        it.uniqueId,
        scrollPage,
        it.getRequestPageCount(maxItems)
    ).catch {
        it.printStackTrace()
        // A failed fetch becomes an empty list, so the child is still handled, with no materials.
        emit(emptyList<Material>())
    }.map { list ->
        if (it.isScrollLayout) {
            applyStateUpdateOf {
                copy(
                    scrollMaterialChild = it,
                    scrollMaterials = list
                )
            }
        } else {
            tidyMaterialCategoryChildrenMapFor(it, list)
        }
    }
}
