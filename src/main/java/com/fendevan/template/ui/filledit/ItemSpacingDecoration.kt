/*
 * Sets item offsets. The first item gets edgeSpacing on its left and every other item gets
 * itemSpacing there. Only the last item gets edgeSpacing on its right.
 */
package com.fendevan.template.ui.filledit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
    private val edgeSpacing: Int,
    private val itemSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Example: with 5 items, position 4 gets the right edge spacing. With no adapter the
        // target falls back to 0, so position 0 gets it instead.
        outRect.left = if (position == 0) edgeSpacing else itemSpacing
        // Last item gets the edge spacing on its right side
        outRect.right = if (position == (parent.adapter?.let { it.itemCount - 1 } ?: 0)) edgeSpacing else 0
    }
}
