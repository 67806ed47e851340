/*
 * Draws a 2dp line in a fixed colour just above one child of a RecyclerView, over the items. The
 * host chooses the child through setSelectedIndex, and -1 means no line.
 */
package com.fendevan.editorwidget.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.ext.dpToPixelsFloatInt

class LayerSelectionDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint().also {
        it.style = Paint.Style.FILL
        it.strokeWidth = 2.dpToPixelsFloatInt()
        it.color = Color.parseColor("#2194FF")
    }
    /**
     * This is an index into the currently attached children, read with getChildAt, not an adapter
     * position; any value outside 0 until childCount draws nothing.
     */
    private var selectedIndex = -1

    /**
     * Does not invalidate the view, so the line moves only on the next redraw.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val count = parent.childCount
        if (selectedIndex >= 0 && selectedIndex < count) {
            val child = parent.getChildAt(selectedIndex)
            val holder = parent.getChildViewHolder(child)
            // Only children held by Epoxy view holders get the line.
            if (holder is EpoxyViewHolder) {
                // Line drawn just above the child at the selected position
                canvas.drawLine(
                    child.left.toFloat(),
                    child.top - 2.dpToPixelsFloatInt(),
                    child.right.toFloat(),
                    child.top - 2.dpToPixelsFloatInt(),
                    paint
                )
            }
        }
    }
}
