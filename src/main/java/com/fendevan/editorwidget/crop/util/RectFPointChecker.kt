/*
 * Classifies a touch point against a rectangle's eight resize handles: the four corners and the
 * midpoints of the four edges. findKeyPointType works out each handle's position from the RectF
 * and tests the handles in a fixed order through isWithinRadius. It returns the first handle whose
 * circle of the given radius contains the touch, or NONE if no handle does.
 */
package com.fendevan.editorwidget.crop.util

import android.graphics.RectF
import kotlin.math.pow
import kotlin.math.sqrt

object RectFPointChecker {

    enum class KeyPointType {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP_CENTER,
        BOTTOM_CENTER,
        LEFT_CENTER,
        RIGHT_CENTER,
        NONE
    }

    /**
     * The order decides overlaps. In a rect 20 wide with radius 15, a touch at (5, 0) is 5 from
     * the top-left corner and 5 from the top centre (10, 0), and TOP_LEFT wins because corners are
     * checked first.
     */
    fun findKeyPointType(
        rectF: RectF,
        touchX: Float,
        touchY: Float,
        radius: Float
    ): KeyPointType {
        val left = rectF.left
        val top = rectF.top
        val right = rectF.right
        val bottom = rectF.bottom

        val topCenterX = (left + right) / 2
        val topCenterY = top

        val bottomCenterX = (left + right) / 2
        val bottomCenterY = bottom

        val leftCenterX = left
        val leftCenterY = (top + bottom) / 2

        val rightCenterX = right
        val rightCenterY = (top + bottom) / 2

        // 顶点
        if (isWithinRadius(touchX, touchY, left, top, radius)) return KeyPointType.TOP_LEFT
        if (isWithinRadius(touchX, touchY, right, top, radius)) return KeyPointType.TOP_RIGHT
        if (isWithinRadius(touchX, touchY, left, bottom, radius)) return KeyPointType.BOTTOM_LEFT
        if (isWithinRadius(touchX, touchY, right, bottom, radius)) return KeyPointType.BOTTOM_RIGHT

        // 中心点
        if (isWithinRadius(touchX, touchY, topCenterX, topCenterY, radius)) return KeyPointType.TOP_CENTER
        if (isWithinRadius(touchX, touchY, bottomCenterX, bottomCenterY, radius)) return KeyPointType.BOTTOM_CENTER

        // 两侧
        if (isWithinRadius(touchX, touchY, leftCenterX, leftCenterY, radius)) return KeyPointType.LEFT_CENTER
        if (isWithinRadius(touchX, touchY, rightCenterX, rightCenterY, radius)) return KeyPointType.RIGHT_CENTER

        return KeyPointType.NONE
    }

    private fun isWithinRadius(x: Float, y: Float, centerX: Float, centerY: Float, radius: Float): Boolean {
        val dx = x - centerX
        val dy = y - centerY
        // The test uses Euclidean distance and includes the boundary. A touch at (3, 4) against a
        // centre at (0, 0) is exactly 5 away, so it matches radius 5, and a negative radius never
        // matches.
        return sqrt(dx.pow(2) + dy.pow(2)) <= radius
    }
}
