package com.fendevan.editorwidget.panel

/**
 * Adapts the drawer's coordinate lookup to a plain (Float, Float) function type.
 */
internal class OriginCoordinateFunction(
    private val drawer: BaseEditorPanelDrawer<*>,
) : (Float, Float) -> FloatArray {
    override fun invoke(p1: Float, p2: Float): FloatArray {
        return drawer.getOriginCoordinatePoint(p1, p2)
    }
}
