package com.fendevan.ai.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import app.ext.dpToPixelsInt

class FrvTickSeekBar (context: Context, attrs: AttributeSet)
    : AppCompatSeekBar(context, attrs) {

    var showTick : Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val TICK_SIZE = 5.dpToPixelsInt()

    private val TICK_STROKE = 2.dpToPixelsInt()

    private val tickPaint =
        Paint().apply {
            color = Color.parseColor("#444751")
            strokeCap = Paint.Cap.ROUND
            strokeWidth = TICK_STROKE.toFloat()
        }

    override fun onDraw(canvas: Canvas) {
        if (showTick) {
            // Float division keeps the spacing exact and needs max above zero. For example, a 300
            // px track with max 7 gives steps of about 42.86 px, so the ticks span the full 300 px.
            val width: Float = (width - paddingLeft - paddingRight).toFloat() / max
            // Vertical centre of the padded area.
            val top: Float = ((height + paddingTop - paddingBottom) / 2).toFloat()

            for (progress in 0..max) {
                val currentX: Float = (progress * width + paddingLeft)

                canvas.drawLine(
                    currentX,
                    top - TICK_SIZE,
                    currentX,
                    top + TICK_SIZE,
                    tickPaint
                )

            }
            // Ticks are drawn first so the track and thumb paint over them.
            super.onDraw(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

}
