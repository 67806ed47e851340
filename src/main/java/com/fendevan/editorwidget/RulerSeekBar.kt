/*
 * Draws a row of vertical tick marks across a SeekBar, one per progress step, and colours each one
 * by whether it lies below the current progress. The normal SeekBar drawing then paints over the
 * ticks. The two tick colours are read from styled attributes when the view is constructed. Tick
 * height and stroke width are fixed.
 */
package com.fendevan.editorwidget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.ext.dpToPixelsFloatInt

@SuppressLint("AppCompatCustomView")
@Keep
@StabilityInferred(parameters = 0)
class RulerSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SeekBar(context, attrs, defStyleAttr) {

    /**
     * This is the length of each tick, centred on the view's vertical midpoint.
     */
    private val rulerHeight: Float
    private val rulerPaint =
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPixelsFloatInt(2)
        }
    /**
     * Both colours share the same fallback, so active and inactive ticks look alike unless the
     * attributes are set.
     */
    private var ruleInactiveColor = Color.parseColor("#444751")
    private var ruleActiveColor = Color.parseColor("#444751")

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RulerSeekBar, defStyleAttr, 0)
        ruleInactiveColor = a.getColor(R.styleable.RulerSeekBar_rule_color, Color.parseColor("#444751"))
        ruleActiveColor = a.getColor(R.styleable.RulerSeekBar_rule_active_color, Color.parseColor("#444751"))
        // The TypedArray is recycled only after both colours are read, because it must not be used
        // after recycle.
        a.recycle()
        rulerHeight = dpToPixelsFloatInt(10)
    }

    override fun onDraw(c: Canvas) {
        val maxProgress = max
        // There is one tick per progress value including both ends. For example, a width of 200
        // with 20 padding each side and max 4 gives 5 ticks spaced 40 apart, at x = 20, 60, 100,
        // 140 and 180.
        val nodeCount = maxProgress + 1
        var spacing = 0F
        // When max is 0, spacing stays 0 and a single tick is drawn at paddingStart.
        if (nodeCount > 1) {
            val len = width - paddingStart - paddingEnd
            spacing = len.toFloat() / maxProgress
        }
        val x = paddingStart.toFloat()
        val top = height / 2f - rulerHeight / 2f
        val bottom = height / 2f + rulerHeight / 2f
        val currentProgress = this.progress
        repeat(nodeCount) { index ->
            val pointX = x + index * spacing
            // The comparison is strict, so at progress 2 ticks 0 and 1 are active while tick 2,
            // under the thumb, uses the inactive colour.
            if (index < currentProgress) {
                rulerPaint.color = ruleActiveColor
            } else {
                rulerPaint.color = ruleInactiveColor
            }
            c.drawLine(pointX, top, pointX, bottom, rulerPaint)
        }
        // super runs last so the track and thumb draw on top of the ticks.
        super.onDraw(c)
    }
}
