package com.fendevan.core.util

object RectEdgeUtils {

    /**
     * top maps to min Y and bottom to max Y, so Y is taken to grow downward.
     */
    private fun RectRow.minX() = bounds.left
    private fun RectRow.minY() = bounds.top
    private fun RectRow.maxY() = bounds.bottom
    private fun RectRow.midX() = bounds.centerX()
    private fun RectRow.midY() = bounds.centerY()

    fun getLeft(rect: RectRow): Float {
        return rect.minX()
    }

    fun getTop(rect: RectRow): Float {
        return rect.minY()
    }

    fun getBottom(rect: RectRow): Float {
        return rect.maxY()
    }

    fun getCenterX(rect: RectRow): Float {
        return rect.midX()
    }

    fun getCenterY(rect: RectRow): Float {
        return rect.midY()
    }
}
