/*
 * Copies the BooleanRef's value into hasNextPage, reading it when the update runs rather than when
 * it is built.
 */
package com.fendevan.flowmaterial.ui.aggregation

import kotlin.jvm.internal.Ref

internal fun handleCategoryHasNextUpdate(
    hasNext: Ref.BooleanRef
): (MaterialAggregationState) -> MaterialAggregationState = { state ->
    state.copy(hasNextPage = hasNext.element)
}
