/*
 * Draws a rounded blue outline on top of every attached RecyclerView child whose Epoxy model is an
 * AggregationMaterialModel with isChecked set. The outline is pushed out from the child's bounds
 * by gap on each side, so it frames the item rather than covering it.
 */
package app.aggregation

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationMaterialModel
import com.fendevan.vlog.base.extensions.dpToFloatPxInt

class AggregationDecoration : RecyclerView.ItemDecoration() {
    companion object {
        private val strokeWidth = 2.dpToFloatPxInt()
        /**
         * Adding strokeWidth to the 3dp spacing matters because a stroke is centred on its path,
         * so half of it would otherwise fall back toward the child.
         */
        private val gap = 3.dpToFloatPxInt() + strokeWidth
        /**
         * Distance from the child's edge to the outer edge of the stroke, which is how far the
         * outline actually reaches beyond the item.
         */
        val outerRadius = gap + strokeWidth / 2
    }

    private val cornerRadius = 10.dpToFloatPxInt()

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = Companion.strokeWidth
        color = 0xFF00B4FF.toInt()
    }

    /**
     * Runs after the children have drawn, so the outline sits above their content. Only views
     * currently attached to the parent are visited, so off-screen checked items get no outline.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child)
            if (holder is EpoxyViewHolder) {
                val model = holder.model
                if (model is AggregationMaterialModel && model.isChecked) {
                    // Each side is pushed out by gap. A child spanning 0..100 horizontally gets an
                    // outline path from -gap to 100 + gap.
                    val left = child.left + (-gap)
                    val top = child.top + (-gap)
                    val right = child.right + gap
                    val bottom = child.bottom + gap
                    canvas.drawRoundRect(
                        left,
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
    }


}
