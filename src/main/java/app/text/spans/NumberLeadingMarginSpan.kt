/*
 * Leading-margin span that draws a number string in front of the first line of its paragraph. The
 * margin it reserves equals the number's width under the paint given at construction.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.math.roundToInt

/**
 * 列表项number Span
 *
 * @param originalPaint 原始paint
 * @param number 数字字符串
 */
@StabilityInferred(parameters = 0)
internal class NumberLeadingMarginSpan(
    private val originalPaint: Paint,
    private val number: String
) : LeadingMarginSpan {

    private val measurePaint = Paint()

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout
    ) {
        if (first && TextBullets.isSpanAt(start, text, this)) {
            measurePaint.set(p)
            // Adds 0.5 before rounding, so a width of 12.3 becomes 13; getLeadingMargin uses the
            // same formula.
            val measureWidth = (measurePaint.measureText(number) + 0.5f).roundToInt()
            // For dir 1 this reduces to x, and otherwise it is x minus the width. For example,
            // with x 100 and width 20, left-to-right draws at 100 and right-to-left at 80.
            val xPosition: Int = if (dir > 0) {
                x + dir * measureWidth - measureWidth
            } else {
                x + measureWidth * dir
            }
            c.drawText(number, xPosition.toFloat(), baseline.toFloat(), measurePaint)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return (originalPaint.measureText(number) + 0.5f).roundToInt()
    }

}
