/*
 * Centers components horizontally. Normalized mode sets center x to 0.5; otherwise left is half
 * the rect width minus half the draw width.
 */
package com.fendevan.flow.ui.editor

import android.graphics.RectF
import com.fendevan.data.bean.EditorComponent

internal val AlignPageCenter = { editComponentList: List<EditorComponent>, rectF: RectF, isNormalizedCenter: Boolean ->
    if (isNormalizedCenter) {
        editComponentList.forEach {
            it.updateComponentNormalizedCenter(0.5f, it.componentNormalizedCenterY)
        }
    } else {
        editComponentList.forEach {
            val drawRectWithMatrix = it.getDrawRectWithMatrix()
            // Rect width 400, draw width 200 and container 1000 give a left of 0.2 - 0.1 = 0.1,
            // with top kept.
            it.updateTopLeft(
                rectF.width() * 0.5f / it.containerWidth - drawRectWithMatrix.width() * 0.5f / it.containerWidth,
                it.top
            )
        }
    }
}
