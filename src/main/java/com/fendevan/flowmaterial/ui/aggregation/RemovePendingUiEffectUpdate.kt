/*
 * State update that drops the given effect from pendingUiEffect; other effects stay.
 */
package com.fendevan.flowmaterial.ui.aggregation

internal fun removePendingUiEffectUpdate(
    effect: MaterialAggregationEffect
): (MaterialAggregationState) -> MaterialAggregationState = { state ->
    state.copy(pendingUiEffect = state.pendingUiEffect - effect)
}
