/*
 * Drawing contract for a text effect, given the canvas, paint, laid-out text and its bounds.
 */
package app.text.animation

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout

/**
 * 文字动效
 */
interface TextEffect {
    fun draw(canvas: Canvas, paint: Paint, layout: Layout, textRect: RectF)
}
