/*
 * Wraps the drawer's getOriginCoordinatePoint as a plain (x, y) -> FloatArray function so it can
 * be passed wherever such a function is expected.
 */
package com.fendevan.editorwidget.panel

internal class OriginCoordinateFunction(
    private val drawer: BaseEditorPanelDrawer<*>,
) : (Float, Float) -> FloatArray {
    override fun invoke(x: Float, y: Float): FloatArray {
        return drawer.getOriginCoordinatePoint(x, y)
    }
}
