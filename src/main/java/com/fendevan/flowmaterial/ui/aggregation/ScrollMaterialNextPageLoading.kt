/*
 * State update that sets materialsRequest to a fresh Loading<String>.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.Loading

internal val scrollMaterialNextPageLoading: (MaterialAggregationState) -> MaterialAggregationState = { state ->
    state.copy(materialsRequest = Loading<String>())
}
