package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.q1_2

object ResetMaterialsRequestUpdate :
    (MaterialAggregationState) -> MaterialAggregationState {
    override fun invoke(state: MaterialAggregationState): MaterialAggregationState {
        // Only materialsRequest changes; copy carries every other field over.
        return state.copy(materialsRequest = q1_2(""))
    }
}
