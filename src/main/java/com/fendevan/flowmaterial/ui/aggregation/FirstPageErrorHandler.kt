/*
 * When the first-page flow completes, reports the returned size to handleCategoryHasNextFor, then
 * applies ResetMaterialsRequestUpdate, with or without a failure cause.
 */
package com.fendevan.flowmaterial.ui.aggregation

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal suspend fun FlowCollector<*>.firstPageCompleted(
    viewModel: MaterialAggregationViewModel,
    returnSize: Ref.IntRef,
    cause: Throwable?
) {
    viewModel.handleCategoryHasNextFor(returnSize.element)
    viewModel.applyStateUpdateOf(ResetMaterialsRequestUpdate)
}
