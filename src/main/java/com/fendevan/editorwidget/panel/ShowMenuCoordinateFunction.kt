/*
 * Wraps the drawer's getOriginCoordinatePoint as the function type EditorPanelMenu.show takes.
 */
package com.fendevan.editorwidget.panel

internal class ShowMenuCoordinateFunction(private val receiver: BaseEditorPanelDrawer<*>) : (Float, Float) -> FloatArray {
    override fun invoke(dx: Float, dy: Float): FloatArray {
        return receiver.getOriginCoordinatePoint(dx, dy)
    }
}
