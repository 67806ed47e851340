/*
 * Treats x as the component's minimum-x edge, so center X is x plus half the normalized width. For
 * example, 0.2 + 0.3/2 = 0.35, and Y is unchanged.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.EditorComponent

internal class NudgeXCoordinateUpdate(private val x: Float) : (EditorComponent) -> Unit {
    override fun invoke(editComponent: EditorComponent) {
        editComponent.updateComponentNormalizedCenter(
            x + (editComponent.componentNormalizedWidth / 2),
            editComponent.componentNormalizedCenterY
        )
    }
}
