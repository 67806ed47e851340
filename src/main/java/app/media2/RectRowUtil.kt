/*
 * Groups bounds-providing items into rows and returns them flattened row by row. Items are visited
 * by left edge; each joins the one existing row it overlaps or starts a new row, and TrackRowList
 * then merges rows. RowBoundsUtil exposes an item's top, bottom and vertical center.
 */
package app.media2

/**
 * 按minX排序后，将区间按重叠关系分组为行，合并后依次展开
 */
object RectRowUtil {
    @JvmStatic
    fun mergeRectRows(
        rectItems: MutableList<out BoundsProvider>,
    ): List<BoundsProvider> {
        return groupRows(rectItems).flatten()
    }

    private fun groupRows(rectItems: MutableList<out BoundsProvider>): List<List<BoundsProvider>> {
        // sortedBy is stable and returns a new list, so the caller's list keeps its order.
        val sort = rectItems.sortedBy { it.minX() }
        val rowList = TrackRowList()
        for (rectItem in sort) {
            val rows = rowList.rects.filter { row -> row.overlaps(rectItem) }
            // An item overlapping no row, or several rows, starts a row of its own.
            if (rows.size == 1) {
                rows.first().addRect(rectItem)
            } else {
                rowList.addRect(TrackRow().apply { addRect(rectItem) })
            }
        }
        // Runs only after every item is placed.
        rowList.mergeRows()
        return rowList.rects.map { row -> row.rects.map { it } }
    }
}

private fun BoundsProvider.minX(): Float = getBounds().left

private fun BoundsProvider.maxY(): Float = getBounds().bottom

internal fun BoundsProvider.centerX(): Float = getBounds().centerX()

private fun BoundsProvider.minY(): Float = getBounds().top

internal fun BoundsProvider.centerY(): Float = getBounds().centerY()

/**
 * A row's span on the vertical axis: items whose centers fall within it share the row.
 */
internal object RowBoundsUtil {
    fun start(item: BoundsProvider): Float = item.minY()

    fun end(item: BoundsProvider): Float = item.maxY()

    fun center(item: BoundsProvider): Float = item.centerY()
}
