/*
 * Outlines every attached RecyclerView child whose Epoxy model is a checked
 * AggregationMaterialModel. onDrawOver runs after the children draw, so the rounded stroke sits on
 * top, grown OUTER_OFFSET past each edge. The companion derives that offset and exposes it through
 * getHighlightOffset.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import ext.dpToPixelsFloatInt
import app.epoxy.models.AggregationMaterialModel

class RoundedHighlightDecoration : RecyclerView.ItemDecoration() {
    private val cornerRadius = dpToPixelsFloatInt(10)
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = STROKE_WIDTH
        color = 0xFF00B4FF.toInt()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val viewHolder = parent.getChildViewHolder(child)
            // A holder that is not an EpoxyViewHolder yields a null model and is skipped.
            val model = (viewHolder as? EpoxyViewHolder)?.model
            if (model is AggregationMaterialModel && model.isChecked()) {
                // Outline each checked item just outside its bounds
                val fromLeft = child.left - OUTER_OFFSET
                val top = child.top - OUTER_OFFSET
                val right = child.right + OUTER_OFFSET
                val bottom = child.bottom + OUTER_OFFSET
                canvas.drawRoundRect(
                    fromLeft,
                    top,
                    right,
                    bottom,
                    cornerRadius,
                    cornerRadius,
                    paint,
                )
            }
        }
    }

    companion object {
        private val STROKE_WIDTH = dpToPixelsFloatInt(2)
        /**
         * One stroke width plus a 3 dp gap, e.g. 2 + 3 = 5 dp from the item edge to the rect.
         */
        private val OUTER_OFFSET = STROKE_WIDTH + dpToPixelsFloatInt(3)
        /**
         * STROKE paint centres the line on the rect edge, so the outline's outer edge lies half a
         * stroke further out: 5 + 1 = 6 dp.
         */
        private val HIGHLIGHT_OFFSET = OUTER_OFFSET + STROKE_WIDTH / 2f
        fun getHighlightOffset(): Float {
            return HIGHLIGHT_OFFSET
        }
    }
}
