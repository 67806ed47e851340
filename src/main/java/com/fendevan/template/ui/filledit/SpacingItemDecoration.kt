/*
 * Adds horizontal gaps to RecyclerView items: edge spacing before the first and after the last
 * item, inner spacing before every other item.
 */
package com.fendevan.template.ui.filledit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val edgeSpacing: Int, private val innerSpacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        outRect.left = if (itemPosition == 0) edgeSpacing else innerSpacing
        // With three items, position 2 gets inner spacing on the left and edge spacing on the
        // right; with no adapter the last index is taken as 0.
        outRect.right = if (itemPosition == (parent.adapter?.let { it.itemCount - 1 } ?: 0)) edgeSpacing else 0
    }
}
