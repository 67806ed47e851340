/*
 * Aligns components to the left edge. Normalized mode uses half the rect width as center x;
 * otherwise left becomes 0.
 */
package com.fendevan.flow.ui.editor

import android.graphics.RectF
import com.fendevan.data.bean.EditorComponent

internal val AlignPageLeft = { editComponentList: List<EditorComponent>, rectF: RectF, isNormalizedCenter: Boolean ->
    if (isNormalizedCenter) {
        editComponentList.forEach {
            // A rect width of 300 in a container 1000 wide gives center x 0.15.
            it.updateComponentNormalizedCenter(rectF.width() * 0.5f / it.containerWidth, it.componentNormalizedCenterY)
        }
    } else {
        editComponentList.forEach {
            it.updateTopLeft(
                0f,
                it.top
            )
        }
    }
}
