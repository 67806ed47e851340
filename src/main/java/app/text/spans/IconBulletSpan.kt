/*
 * Leading-margin span that draws an icon-font glyph as a list bullet in front of the first line of
 * its paragraph. It reserves a margin as wide as the glyph plus a trailing space. The typeface is
 * loaded from the application's assets once, on first use.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.style.LeadingMarginSpan
import androidx.compose.runtime.internal.StabilityInferred
import app.core.MediaApplication
import kotlin.math.roundToInt

/**
 * 列表项Bullet Span
 */
@StabilityInferred(parameters = 0)
internal class IconBulletSpan(private val originalPaint: Paint) : LeadingMarginSpan {

    private val iconPaint = Paint()

    private val iconTypeface: Typeface by lazy {
        Typeface.createFromAsset(MediaApplication.getApplication().assets, "font/vniconiosv2.ttf")
    }

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout
    ) {
        // Only the first line of the paragraph, and only when this span starts at that line, gets
        // a glyph; wrapped lines keep just the margin.
        if (first && TextBullets.isSpanAt(start, text, this)) {
            iconPaint.set(p)
            iconPaint.typeface = iconTypeface
            c.drawText(BULLET, 0f, baseline.toFloat(), iconPaint)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // The width comes from the paint given at construction, with the icon typeface applied.
        iconPaint.set(originalPaint)
        iconPaint.typeface = iconTypeface
        return iconPaint.measureText(BULLET).roundToInt()
    }

    companion object {
        /**
         * The trailing space counts in the measured width, which leaves a gap before the text.
         */
        private const val BULLET = "\ue625 "
    }

}
