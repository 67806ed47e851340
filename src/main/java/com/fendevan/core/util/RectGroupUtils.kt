/*
 * Clusters rectangles into overlap groups and returns them as one flat list, ordered group by
 * group. Rectangles are sorted by left edge, and each one joins the single existing group it
 * overlaps or else starts a new group. RectRowLayout's layoutRows runs before the groups are read
 * back as lists.
 */
package com.fendevan.core.util

object RectGroupUtils {

    @JvmStatic
    fun groupRects(rectItems: List<RectItem>): List<RectItem> {
        val groups = clusterRects(rectItems)
        return groups.flatten()
    }

    private fun clusterRects(rectItems: List<RectItem>): MutableList<List<RectItem>> {
        val sortedRects = rectItems.sortedWith(MinXComparator())
        val rectRowLayout = RectRowLayout()

        for (rectItem in sortedRects) {
            val overlappingGroups = rectRowLayout.groups.filter {
                it.overlapsWith(rectItem)
            }

            // A rectangle that overlaps no group, or two or more groups, starts its own group;
            // overlapped groups are never merged.
            when (overlappingGroups.size) {
                1 -> overlappingGroups.single().addRect(rectItem)
                else -> rectRowLayout.addGroup(OverlapGroup().apply { addRect(rectItem) })
            }
        }
        rectRowLayout.layoutRows()
        return rectRowLayout.groups.map { it.rects.toList() }.toMutableList()
    }

    private class MinXComparator : Comparator<RectItem> {
        override fun compare(lhs: RectItem, rhs: RectItem): Int {
            return RectEdgeUtils.getLeft(lhs).compareTo(RectEdgeUtils.getLeft(rhs))
        }
    }
}
