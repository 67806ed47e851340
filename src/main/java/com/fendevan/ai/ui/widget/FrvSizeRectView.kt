/*
 * Draws a white outlined rounded rectangle inset from the view's edges; every constructor prepares
 * the paint once and onDraw reuses it.
 */
package com.fendevan.ai.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ext.dpToPixelsFloat
import app.ext.dpToPixelsFloatInt

class FrvSizeRectView: View {
    constructor(context: Context?): super(context){
        initPaint()
    }
    constructor(context: Context?, attrs: AttributeSet?):super(context,attrs){
        initPaint()
    }
    constructor(context: Context?, attrs: AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        initPaint()
    }

    /**
     * Property initializers run before each secondary constructor body, so this null does not undo
     * initPaint.
     */
    private var paint:Paint? = null
    private var rect:RectF? = null
    private val cornerRadius = 2.dpToPixelsFloatInt()


    private fun initPaint(){
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.strokeWidth = 1.5f.dpToPixelsFloat()
        paint!!.color = Color.WHITE
        paint!!.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The inset is 10 pixels, not dp: a 100 by 60 view gets a rect from 10,10 to 90,50. It is
        // rebuilt on each draw, so it follows size changes.
        rect = RectF(10f,10f,(width - 10).toFloat(),(height - 10).toFloat())
        canvas.drawRoundRect(rect!!,cornerRadius,cornerRadius,paint!!)
    }
}
