/*
 * Takes a component rather than the state and sets its rotation degree in place, returning
 * nothing.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.EditorComponent

internal class RotateUpdate(
    private val rotate: Float,
) : (EditorComponent) -> Unit {
    override fun invoke(editorComponent: EditorComponent) {
        editorComponent.componentRotateDegree = rotate
    }
}
