/*
 * State update that sets gridLayoutInfoRequest to a fresh Loading value.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.Loading

internal val gridLayoutInfoLoadingUpdate: (MaterialAggregationState) -> MaterialAggregationState = { state ->
    state.copy(gridLayoutInfoRequest = Loading())
}
