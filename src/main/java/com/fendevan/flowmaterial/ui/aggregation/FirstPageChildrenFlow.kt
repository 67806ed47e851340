/*
 * Turns a fetched list of first-page category children into a flow, storing its size in the
 * caller's IntRef and taking the square-layout flag from the first child.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.fendevan.data.bean.material.MaterialCategoryChildren
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * 第一个素材分类
 */
internal suspend fun MaterialAggregationViewModel.flattenFirstPageChildren(
    list: List<MaterialCategoryChildren>,
    returnSize: Ref.IntRef,
): Flow<MaterialCategoryChildren> {
    // An empty list leaves the square-layout state as it was.
    list.firstOrNull()?.let {
        applyStateUpdateOf { copy(isMaterialRecentlySquare = it.isSquareLayout) }
    }
    returnSize.element = list.size
    return list.asFlow()
}
