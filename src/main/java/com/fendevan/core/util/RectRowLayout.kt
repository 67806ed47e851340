package com.fendevan.core.util

class RectRowLayout : RectRowGroup<RectRow>() {
    fun layoutRows() {
        // Rows are compacted before regrouping so groupRects sees final bounds.
        for (row in rects) {
            row.compact()
        }
        // The first row is kept as is; only the rows after it are regrouped.
        if (rects.size > 2) {
            val subsList = RectGroupUtils.groupRects(rects.subList(1, rects.size)) as List<RectRow>
            val newRows = ArrayList<RectRow>()
            newRows.add(rects.first())
            newRows.addAll(subsList)
            rects.clear()
            rects.addAll(newRows)
        }
    }
}
