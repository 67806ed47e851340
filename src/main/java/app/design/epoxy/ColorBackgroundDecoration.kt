/*
 * Fills the left and right padding strips of a RecyclerView beside each attached row whose Epoxy
 * model is a DesignSortTitleModel, in that row's own background colour, so the colour seems to run
 * edge to edge. Drawing happens in onDrawOver, after the children are drawn, one child at a time.
 * A child whose background is not a ColorDrawable gets transparent paint, so nothing visible is
 * drawn beside it.
 */
package app.design.epoxy

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder

/**
 * 放在 recycler view 来给某个 item 设置颜色背景，这个适用于横向
 * 不同 item 可能需要不同颜色背景，这个就根据这些 item 背景的颜色来绘制
 * 适用于 recycler view 的 padding 是透明的情况
 */
public class ColorBackgroundDecoration() : RecyclerView.ItemDecoration() {
    /**
     * One Paint is reused for every strip, and its colour is reset for each child before any
     * drawing.
     */
    private val paint: Paint = Paint().apply { style = Paint.Style.FILL }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val d = child.background
            if (d is ColorDrawable) {
                paint.color = d.color
            } else {
                paint.color = Color.TRANSPARENT
            }
            val holder = parent.getChildViewHolder(child)
            if (holder is EpoxyViewHolder && holder.model is DesignSortTitleModel) {
                // Both strips span the child's own top to bottom: the first from x 0 to
                // paddingStart, the second from width minus paddingEnd to the full width.
                c.drawRect(0f,child.top.toFloat(),parent.paddingStart.toFloat(),child.bottom.toFloat(),paint)
                c.drawRect((parent.width - parent.paddingEnd).toFloat(),child.top.toFloat(),parent.width.toFloat(),child.bottom.toFloat(),paint)
            }
        }
    }
}
