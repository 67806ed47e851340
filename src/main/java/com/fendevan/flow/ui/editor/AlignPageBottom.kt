/*
 * Aligns components to the page bottom. Normalized mode sets center y; otherwise the top comes
 * from the rect height minus each draw-rect height.
 */
package com.fendevan.flow.ui.editor

import android.graphics.RectF
import com.fendevan.data.bean.EditorComponent

internal val AlignPageBottom = { editComponentList: List<EditorComponent>, rectF: RectF, isNormalizedCenter: Boolean ->
    if (isNormalizedCenter) {
        // A rect height of 200 in a container 1000 high gives center y = 1 - 0.1 = 0.9.
        editComponentList.forEach {
            // y 使用除法
            it.updateComponentNormalizedCenter(it.componentNormalizedCenterX, 1 - rectF.height() * 0.5f / it.containerHeight)
        }
    } else {
        editComponentList.forEach {
            val drawRectWithMatrix = it.getDrawRectWithMatrix()
            val dy = (rectF.height() - drawRectWithMatrix.height()) / it.containerHeight
            it.updateTopLeft(it.left, dy)
        }
    }
}
