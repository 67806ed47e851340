/*
 * State update that sets gridLayoutInfoRequest to a Fail carrying the given exception.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.Fail

internal fun gridLayoutFailureUpdate(
    e: Exception
): (MaterialAggregationState) -> MaterialAggregationState = { state ->
    state.copy(gridLayoutInfoRequest = Fail(e))
}
