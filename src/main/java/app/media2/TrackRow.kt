/*
 * A row of items that tests whether an item belongs in it by comparing centers, and merges its
 * items after the first.
 */
package app.media2

import java.util.ArrayList

internal class TrackRow : RectGroup<BoundsProvider>() {
    fun overlaps(item: BoundsProvider): Boolean {
        // item 的中心落在本行范围内，或本行的中心落在 item 范围内
        val start = RowBoundsUtil.start(this)
        val end = RowBoundsUtil.end(this)
        val center = RowBoundsUtil.center(item)
        // Example: a row spanning 0 to 100 takes an item centered at 50, and also a wider item
        // whose span contains the row's center.
        return start <= center && center <= end ||
            RowBoundsUtil.center(this) >= RowBoundsUtil.start(item) && RowBoundsUtil.center(this) <= RowBoundsUtil.end(item)
    }

    fun mergeItems() {
        if (rects.size > 2) {
            // 合并组件，但是屏蔽第一个组件
            val mergedItems = RectRowUtil.mergeRectRows(rects.subList(1, rects.size))

            val allItems = ArrayList<BoundsProvider>()
            allItems.add(rects.first())
            allItems.addAll(mergedItems)
            rects.clear()
            rects.addAll(allItems)
        }
    }
}
