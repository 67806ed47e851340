/*
 * Frame layout that clips its children to a rounded rectangle whose four corner radii come from
 * XML attributes, each defaulting to 0 for a square corner. The clip path is rebuilt on every
 * dispatchDraw from the current drawing rect, so it follows size and scroll changes.
 */
package com.fendevan.editorwidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class RoundFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var topLeftRadius = 0F
    private var topRightRadius = 0F
    private var bottomLeftRadius = 0F
    private var bottomRightRadius = 0F

    private val clipPath = Path()
    private val rect = RectF()
    private val drawingRect = Rect()

    init {
        // Without attributes, all corners stay square.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout)
            topLeftRadius = a.getDimension(R.styleable.RoundFrameLayout_rlv_top_left_radius, 0f)
            topRightRadius = a.getDimension(R.styleable.RoundFrameLayout_rlv_top_right_radius, 0f)
            bottomLeftRadius =
                    a.getDimension(R.styleable.RoundFrameLayout_rlv_bottom_left_radius, 0f)
            bottomRightRadius =
                    a.getDimension(R.styleable.RoundFrameLayout_rlv_bottom_right_radius, 0f)
            a.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
            clipPath.reset()
            // getDrawingRect includes the scroll offset, keeping the clip on the visible area
            // while the content scrolls.
            getDrawingRect(drawingRect)
            rect.set(drawingRect)
            // The radii go in x,y pairs, clockwise from top-left, as addRoundRect expects.
            clipPath.addRoundRect(
                    rect, floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            ), Path.Direction.CW
            )
            // Clipping before super limits only the children; the layout's own background is drawn
            // earlier and stays unclipped.
            canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }
}
