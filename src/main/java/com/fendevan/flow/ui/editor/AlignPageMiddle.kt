/*
 * Centers components vertically. Normalized mode sets center y to 0.5, while other mode uses half
 * the rect height minus half the draw height.
 */
package com.fendevan.flow.ui.editor

import android.graphics.RectF
import com.fendevan.data.bean.EditorComponent

internal val AlignPageMiddle = { editComponentList: List<EditorComponent>, rectF: RectF, isNormalizedCenter: Boolean ->
    if (isNormalizedCenter) {
        editComponentList.forEach {
            it.updateComponentNormalizedCenter(it.componentNormalizedCenterX, 0.5f)
        }
    } else {
        editComponentList.forEach {
            val drawRectWithMatrix = it.getDrawRectWithMatrix()
            // Rect height 600, draw height 200 and container 1000 give a top of 0.3 - 0.1 = 0.2.
            val dy = rectF.height() * 0.5f / it.containerHeight - drawRectWithMatrix.height() * 0.5f / it.containerHeight
            it.updateTopLeft(it.left, dy)
        }
    }
}
