/*
 * Overrides LinearSnapHelper's two snap hooks. findSnapView picks the laid-out child whose start
 * edge lies nearest the start padding, and calculateDistanceToFinalSnap gives the scroll that puts
 * that edge on the padding.
 */
package com.fendevan.template.ui.discovery

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Snaps the template carousels (discovery feed, template choice) so that the item nearest the
 * carousel's start comes to rest with its start edge on the start padding, a whole card first.
 */
class DiscoverySnapHelper : LinearSnapHelper() {

    /**
     * Vertical lists follow the same rule.
     */
    private fun helperFor(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            OrientationHelper.createVerticalHelper(layoutManager)
        }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // For example, a start padding of 16 px and a child starting at 40 px give 24, so the list
        // scrolls 24 px forward; a negative value scrolls back.
        val distance = helperFor(layoutManager).let { it.getDecoratedStart(targetView) - it.startAfterPadding }
        return if (layoutManager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = helperFor(layoutManager)
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val distance = abs(helper.getDecoratedStart(child) - helper.startAfterPadding)
            // A tie keeps the earlier child; with no children the result is null.
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }
}
