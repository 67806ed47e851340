/*
 * Forces each line it covers to a fixed pixel height by rescaling the font metrics, keeping the
 * ratio of descent to the whole line.
 */
package app.text.spans

import android.graphics.Paint
import android.text.style.LineHeightSpan
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.math.roundToInt

/**
 * 设置行高Span
 */
@StabilityInferred(parameters = 1)
class FixedLineHeightSpan(private val height: Int) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int,
        spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt
    ) {
        val originHeight = fm.descent - fm.ascent
        // Metrics with zero or negative height are left untouched, which also avoids dividing by
        // zero.
        if (originHeight <= 0) {
            return
        }
        // For example, ascent -30, descent 10 and height 60 give ratio 1.5, so descent becomes 15
        // and ascent -45.
        val ratio: Float = height * 1.0f / originHeight
        fm.descent = (fm.descent * ratio).roundToInt()
        fm.ascent = fm.descent - height
        fm.bottom = fm.descent
        fm.top = fm.ascent
    }
}
