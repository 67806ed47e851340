/*
 * Sets gridLayoutInfoRequest to a Success of the containers and replaces gridRecentlyUsed with the
 * recent list in one copy.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.Success
import com.fendevan.data.bean.GridContainer

internal fun gridLayoutSuccessUpdate(
    gridContainers: List<GridContainer>,
    recentGridList: List<GridContainer>
): (MaterialAggregationState) -> MaterialAggregationState = { state ->
    state.copy(gridLayoutInfoRequest = Success(gridContainers), gridRecentlyUsed = recentGridList)
}
