/*
 * Aligns components to the top edge. Normalized mode uses half the rect height as center y;
 * otherwise top becomes 0.
 */
package com.fendevan.flow.ui.editor

import android.graphics.RectF
import com.fendevan.data.bean.EditorComponent

internal val AlignPageTop = { editComponentList: List<EditorComponent>, rectF: RectF, isNormalizedCenter: Boolean ->
    if (isNormalizedCenter) {
        // A rect height of 200 in a container 1000 high gives center y 0.1.
        editComponentList.forEach {
            // y 使用除法
            it.updateComponentNormalizedCenter(it.componentNormalizedCenterX,rectF.height() * 0.5f / it.containerHeight)
        }
    } else {
        editComponentList.forEach {
            it.updateTopLeft(
                it.left,
                0f
            )
        }
    }
}
