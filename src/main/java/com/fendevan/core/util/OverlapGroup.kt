/*
 * A row group of RectItems that tests vertical overlap by center lines and can regroup all but its
 * first rect.
 */
package com.fendevan.core.util

internal class OverlapGroup : RectRowGroup<RectItem>() {
    fun overlapsWith(item: RectItem): Boolean {
        val vTop = RectEdgeUtils.getTop(this)
        val vBottom = RectEdgeUtils.getBottom(this)
        val centerYV = RectEdgeUtils.getCenterY(item)

        // Overlap holds when either rect's center Y lies within the other's top-to-bottom span,
        // edges included.
        return ((vTop <= centerYV && centerYV <= vBottom) ||
                (RectEdgeUtils.getCenterY(this) >= RectEdgeUtils.getTop(item)
                        && RectEdgeUtils.getCenterY(this) <= RectEdgeUtils.getBottom(
                    item
                )))
    }

    /**
     * 第一条保持不变，对剩余条重新分组
     */
    fun compact() {
        if (rects.size > 2) {
            // Grouping and copying into list finish before rects is cleared, because the sublist
            // is a view backed by rects.
            val newRects = RectGroupUtils.groupRects(rects.subList(1, rects.size))
            val list = mutableListOf<RectItem>()
            list.add(rects.first())
            list.addAll(newRects)
            rects.clear()
            rects.addAll(list)
        }
    }
}
