/*
 * Builds a state update that stores the given size's width as columnWidth.
 */
package com.fendevan.flowmaterial.ui.aggregation

import android.util.Size

internal fun columnWidthUpdate(
    newSize: Size
): (MaterialAggregationState) -> MaterialAggregationState = { state ->
    state.copy(columnWidth = newSize.width)
}
