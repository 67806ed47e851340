package com.fendevan.core.util

internal class RectRowLayout : RectRowGroup<OverlapGroup>() {
    /**
     * The rows are this group's own items: each is an [OverlapGroup], added in position order.
     */
    val groups: List<OverlapGroup>
        get() = rects

    fun addGroup(group: OverlapGroup) = addRect(group)

    fun layoutRows() {
        // Rows are compacted before regrouping so groupRects sees final bounds.
        for (row in rects) {
            row.compact()
        }
        // The first row is kept as is; only the rows after it are regrouped.
        if (rects.size > 2) {
            val subsList = RectGroupUtils.groupRects(rects.subList(1, rects.size)) as List<OverlapGroup>
            val newRows = ArrayList<OverlapGroup>()
            newRows.add(rects.first())
            newRows.addAll(subsList)
            rects.clear()
            rects.addAll(newRows)
        }
    }
}
