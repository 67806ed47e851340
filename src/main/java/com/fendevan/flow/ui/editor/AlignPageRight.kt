/*
 * Aligns components to the right edge. Normalized mode sets center x; otherwise left is the rect
 * width minus the draw width.
 */
package com.fendevan.flow.ui.editor

import android.graphics.RectF
import com.fendevan.data.bean.EditorComponent

internal val AlignPageRight = { editComponentList: List<EditorComponent>, rectF: RectF, isNormalizedCenter: Boolean ->
    if (isNormalizedCenter) {
        // A rect width of 200 in a container 1000 wide gives center x = 1 - 0.1 = 0.9.
        editComponentList.forEach {
            // x 使用除法
            it.updateComponentNormalizedCenter(1 - rectF.width() * 0.5f / it.containerWidth, it.componentNormalizedCenterY)
        }
    } else {
        editComponentList.forEach {
            val drawRectWithMatrix = it.getDrawRectWithMatrix()
            val dx = (rectF.width() - drawRectWithMatrix.width()) / it.containerWidth
            it.updateTopLeft(dx, it.top)
        }
    }
}
