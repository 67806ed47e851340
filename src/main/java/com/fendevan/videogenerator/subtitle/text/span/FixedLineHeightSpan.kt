/*
 * Forces each line touched by this span to exactly the given height.
 */
package com.fendevan.videogenerator.subtitle.text.span

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.roundToInt

/**
 * 将每行的高度固定为 height，按原有 descent 与 ascent 的比例分配。
 */
class FixedLineHeightSpan(private val height: Int) : LineHeightSpan {
    override fun chooseHeight(text: CharSequence, start: Int, end: Int, top: Int, bottom: Int, fm: Paint.FontMetricsInt) {
        val originHeight = fm.descent - fm.ascent
        // Zero or negative metrics leave the line unchanged and avoid a division by zero.
        if (originHeight <= 0) {
            return
        }
        // Example: ascent -20, descent 5 and height 50 give ratio 2, descent 10 and ascent -40.
        val ratio = height * 1f / originHeight
        fm.descent = (fm.descent * ratio).roundToInt()
        fm.ascent = fm.descent - height
        fm.top = fm.ascent
        fm.bottom = fm.descent
    }
}
