/*
 * Reads the left, top and bottom edges and the two centre coordinates of a RectItem's bounds
 * through private extension helpers, exposing each as a public Float getter. Each getter calls
 * getBounds again.
 */
package com.fendevan.core.util

object RectEdgeUtils {

    private fun RectItem.minX() = getBounds().left
    private fun RectItem.minY() = getBounds().top
    private fun RectItem.maxY() = getBounds().bottom
    private fun RectItem.midX() = getBounds().centerX()
    private fun RectItem.midY() = getBounds().centerY()

    fun getLeft(rect: RectItem): Float {
        return rect.minX()
    }

    fun getTop(rect: RectItem): Float {
        return rect.minY()
    }

    fun getBottom(rect: RectItem): Float {
        return rect.maxY()
    }

    fun getCenterX(rect: RectItem): Float {
        return rect.midX()
    }

    fun getCenterY(rect: RectItem): Float {
        return rect.midY()
    }
}
