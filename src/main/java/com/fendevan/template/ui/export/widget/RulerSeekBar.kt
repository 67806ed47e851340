/*
 * Paints evenly spaced vertical tick marks, one for each progress value from 0 to max, then lets
 * the base SeekBar draw its own content over them. Paint style and tick size are set once at
 * construction.
 */
package com.fendevan.template.ui.export.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.annotation.Keep
import com.fendevan.vlog.base.extensions.dpToFloatPxInt

@SuppressLint("AppCompatCustomView")
@Keep
class RulerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs:AttributeSet? = null,
    defStyleAttr:Int = 0
) : SeekBar(context, attrs, defStyleAttr) {

    private val rulerPaint = Paint()
    private val rulerHeight: Float

    init {
        rulerPaint.style = Paint.Style.STROKE
        rulerPaint.strokeWidth = 2.dpToFloatPxInt()
        rulerPaint.color = Color.parseColor("#444751")
        rulerHeight = 10.dpToFloatPxInt()
    }

    override fun onDraw(canvas: Canvas) {
        // One tick per progress step, drawn beneath the track and thumb.
        val rulerCount = max + 1
        // With max 4 there are 5 ticks, and a padded width of 400px gives a division of 100. When
        // max is 0, the single tick stays at paddingStart, so there is no division by zero.
        val division = if (rulerCount > 1) {
            ((width - paddingStart - paddingEnd).toFloat() / (rulerCount - 1))
        } else {
            0f
        }
        // These bounds centre each tick of rulerHeight on the view's vertical midpoint.
        val top = height.toFloat() / 2 - rulerHeight / 2
        val bottom = height.toFloat() / 2 + rulerHeight / 2
        for (i in 0 until rulerCount) {
            val left = paddingStart + i * division
            canvas.drawLine(left, top, left, bottom, rulerPaint)
        }
        super.onDraw(canvas)
    }
}
