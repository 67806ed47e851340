/*
 * Merges the items inside every row, then merges all rows after the first, leaving the first row
 * in place.
 */
package app.media2

import java.util.ArrayList

internal class TrackRowList : RectGroup<TrackRow>() {
    fun mergeRows() {
        // 对每一行内部的组件做合并操作
        rects.forEach { trackRow ->
            trackRow.mergeItems()
        }

        // 保留第一行，其余行重新合并
        if (rects.size > 2) {
            // The cast assumes mergeRectRows returns elements of the type it was given.
            @Suppress("UNCHECKED_CAST")
            val mergedRows = RectRowUtil.mergeRectRows(rects.subList(1, rects.size)) as List<TrackRow>

            val allRects = ArrayList<TrackRow>()
            allRects.add(rects.first())
            allRects.addAll(mergedRows)
            rects.clear()
            rects.addAll(allRects)
        }
    }
}
