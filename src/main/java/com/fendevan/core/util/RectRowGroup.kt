/*
 * Keeps RectItems in one ordered row whose bounds are the union of its members; being a RectItem
 * itself, a group can join another group. addRect walks backwards from the last member. It inserts
 * the new item after the first member it follows along the dominant axis between their centres, or
 * at the front if there is none.
 */
package com.fendevan.core.util

import android.graphics.RectF
import kotlin.math.abs

open class RectRowGroup<T : RectItem> : RectItem {
    private var bounds: RectF = RectF()
    private val _rects = mutableListOf<T>()
    val rects: MutableList<T>
        get() = _rects

    override fun getBounds(): RectF {
        return bounds
    }

    fun addRect(rect: T) {
        if (_rects.isEmpty()) {
            _rects.add(rect)
            bounds = RectF(rect.getBounds())
            return
        }
        // 从后往前查找，在主方向上 rect 位于其后的第一个元素之后插入
        for (i in _rects.size - 1 downTo 0) {
            val other = _rects[i]
            val dx = RectEdgeUtils.getCenterX(rect) - RectEdgeUtils.getCenterX(other)
            val dy = RectEdgeUtils.getCenterY(rect) - RectEdgeUtils.getCenterY(other)
            // Example: centres (10,10) then (30,12) give dx 20 and dy 2, so x decides and the new
            // item goes after; centre (5,40) gives dx -5 and dy 30, so y decides.
            if (abs(dx) >= abs(dy)) {
                if (dx >= 0) {
                    _rects.add(i + 1, rect)
                    bounds.union(rect.getBounds())
                    return
                }
            } else {
                if (dy >= 0) {
                    _rects.add(i + 1, rect)
                    bounds.union(rect.getBounds())
                    return
                }
            }
        }

        _rects.add(0, rect)
        bounds.union(rect.getBounds())
    }
}
