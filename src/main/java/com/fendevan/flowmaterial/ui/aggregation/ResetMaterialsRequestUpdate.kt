/*
 * State reducer that sets materialsRequest to Success with an empty string, keeping other fields
 * unchanged.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.Success

object ResetMaterialsRequestUpdate :
    (MaterialAggregationState) -> MaterialAggregationState {
    override fun invoke(state: MaterialAggregationState): MaterialAggregationState {
        return state.copy(materialsRequest = Success(""))
    }
}
