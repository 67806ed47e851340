/*
 * Reserves a leading margin as wide as a bullet glyph plus a space and draws that glyph there,
 * using an asset typeface. Both methods copy a paint into one reused scratch paint before setting
 * the typeface.
 */
package com.fendevan.videogenerator.subtitle.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.core.MediaApplication
import kotlin.math.roundToInt

class BulletListItemSpan(originalPaint: Paint) : LeadingMarginSpan {

    private val paint: Paint = originalPaint
    private val bulletPaint: Paint = Paint()
    /**
     * Loaded from application assets on first access, not at construction.
     */
    private val typeface by lazy {
        Typeface.createFromAsset(MediaApplication.getApplication().assets,
            "font/vniconiosv2.ttf")
    }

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
        // Draws only on the first line of the paragraph this span starts, not on wrapped lines.
        if (first && BulletSpanUtils.isSpanStartAt(start, text, this)) {
            bulletPaint.set(paint)
            bulletPaint.typeface = typeface
            canvas.drawText("\uE625 ", 0f, baseline.toFloat(), bulletPaint)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        bulletPaint.set(paint)
        bulletPaint.typeface = typeface
        return bulletPaint.measureText("\uE625 ").roundToInt()
    }

    companion object
}
