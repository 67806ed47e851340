/*
 * Changes the given grid containers in place and returns Unit. Each container is sized as a square
 * of the state's columnWidth. It also gets fresh UUIDs, along with its elements and inner
 * containers, and a new keyframe centered at full size.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.KeyframeContext
import java.util.UUID

internal fun refreshGridContainersUpdate(
    gridContainers: List<GridContainer>
): (MaterialAggregationState) -> Unit = { state ->
    gridContainers.forEach {
        it.flexboxWidth = state.columnWidth
        it.flexboxHeigth = state.columnWidth
        it.uuid = UUID.randomUUID().toString()
        it.keyframeContext = KeyframeContext()
        it.keyframeContext.original.updatePosition(0.5f, 0.5f)
        it.keyframeContext.original.sizePercentX = 1.0f
        it.keyframeContext.original.sizePercentY = 1.0f
        // update all element's uuid
        it.allElements.forEach { element ->
            element.uuid = UUID.randomUUID().toString()
        }
        // update all inner containers
        it.allContainers.forEach { subContainer ->
            subContainer.uuid = UUID.randomUUID().toString()
            // Inner containers only get a new KeyframeContext, without the centering and full
            // sizing given to the outer container.
            subContainer.keyframeContext = KeyframeContext()
        }
    }
}
