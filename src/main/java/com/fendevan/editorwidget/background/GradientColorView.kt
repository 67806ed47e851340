/*
 * View that fills its whole area with the shader that gradientColor generates for the view's
 * current width and height. With no gradient it draws nothing beyond the base view.
 */
package com.fendevan.editorwidget.background

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.fendevan.data.bean.BackgroundGradientColor

class GradientColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var gradientColor: BackgroundGradientColor? = null
        set(value) {
            field = value
            // postInvalidate lets this setter be called from outside the UI thread and schedules a
            // redraw.
            postInvalidate()
        }

    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        gradientColor?.generateGradient(width, height)?.let {
            gradientPaint.shader = it
            canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), gradientPaint)
        }
    }
}
