/*
 * Gives each item in a horizontal list a left inset, edgeSpacing for the first item and spacing
 * for the others, and gives only the last item an edgeSpacing right inset.
 */
package com.fendevan.ai.ui.template

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ImageSpacingDecoration(
    private val edgeSpacing: Int,
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, lastPosition is 0, so only position 0 receives the right edge inset.
        val lastPosition = parent.adapter?.let { it.itemCount - 1 } ?: 0

        outRect.left = if (position == 0) edgeSpacing else spacing
        outRect.right = if (position == lastPosition) edgeSpacing else 0
    }
}
