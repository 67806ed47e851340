/*
 * Treats y as the component's minimum-y edge, so center Y is y plus half the normalized height.
 * For example, 0.1 + 0.4/2 = 0.3, and X is unchanged.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.EditorComponent

internal class NudgeYCoordinateUpdate(private val y: Float) : (EditorComponent) -> Unit {
    override fun invoke(editComponent: EditorComponent) {
        editComponent.updateComponentNormalizedCenter(
            editComponent.componentNormalizedCenterX,
            y + (editComponent.componentNormalizedHeight / 2)
        )
    }
}
