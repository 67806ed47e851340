/*
 * Appends the page after the materials already in scrollMaterials, records hasNext, and marks
 * materialsRequest as Success.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.Success
import com.fendevan.flowmaterial.api.model.Material

internal fun scrollMaterialsLoadedUpdate(
    materials: List<Material>,
    hasNext: Boolean
): (MaterialAggregationState) -> MaterialAggregationState = { state ->
    state.copy(
        materialsRequest = Success(""),
        scrollMaterials = state.scrollMaterials + materials,
        hasNextPage = hasNext
    )
}
