/*
 * Draws a number string in the leading margin of a paragraph's first line and reserves a margin as
 * wide as that string.
 */
package com.fendevan.videogenerator.subtitle.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import kotlin.math.roundToInt

class NumberedLeadingMarginSpan(
    private val originalPaint: Paint,
    private val number: String
) : LeadingMarginSpan {
    private val measurePaint = Paint()

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        if (first && BulletSpanUtils.isSpanStartAt(start, text, this)) {
            measurePaint.set(paint)

            // Adding 0.5 before rounding means a measured 12.3 becomes 13.
            val width = (measurePaint.measureText(number) + 0.5f).roundToInt()

            // For left-to-right, dir is 1 and realX reduces to x. For right-to-left, dir is -1 and
            // realX is x minus the width, so the number ends at x.
            val realX = if (dir > 0) {
                x + dir * width - width
            } else {
                x + width * dir
            }
            canvas.drawText(number, realX.toFloat(), baseline.toFloat(), measurePaint)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return (originalPaint.measureText(number) + 0.5f).roundToInt()
    }
}
