package app.media2

/**
 * 按minX排序后，将区间按重叠关系分组为行，合并后依次展开
 */
object RectRowUtil {
    @JvmStatic
    fun mergeRectRows(
        rectItems: MutableList<out BoundsProvider>,
    ): List<BoundsProvider> {
        // Rows are flattened in row order, each keeping its insertion order.
        return groupRows(rectItems).flatten()
    }

    private fun groupRows(rectItems: MutableList<out BoundsProvider>): List<List<BoundsProvider>> {
        // Sorted by left edge, so each row grows left to right.
        val sort = rectItems.sortedBy { it.minX() }
        val rowList = TrackRowList()
        for (rectItem in sort) {
            val rows = rowList.rows.filter { row -> row.overlaps(rectItem) }
            // An item joins a row only when exactly one row overlaps it. No overlap, or several,
            // starts a new row, and mergeRows runs afterward.
            if (rows.size == 1) {
                rows.first().addRect(rectItem)
            } else {
                rowList.addRow(TrackRow().apply { addRect(rectItem) })
            }
        }
        rowList.mergeRows()
        return rowList.rows.map { row -> row.rects.map { it } }
    }
}

private fun BoundsProvider.minX(): Float = bounds.left

private fun BoundsProvider.maxY(): Float = bounds.bottom

private fun BoundsProvider.midX(): Float = bounds.centerX()

private fun BoundsProvider.minY(): Float = bounds.top

private fun BoundsProvider.midY(): Float = bounds.centerY()
