/*
 * Plays child text animations in sequence. Each child's start and length mark an inclusive window
 * of the parent's interpolated fraction, and while the fraction is inside it the child is driven
 * and drawn.
 */
package app.text.animation

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout

/**
 * N个动画按序播放
 */
class SequenceTextAnimation : TextAnimationBase() {
    private val children = ArrayList<TextAnimationBase>()

    private fun invalidateDuration() {
    }

    override fun draw(canvas: Canvas, paint: Paint, layout: Layout, textRect: RectF) {
        val fraction = interpolatedFraction
        children.forEach { child ->
            if (child.start <= fraction && child.start + child.length >= fraction) {
                // Maps the window to the child's own time: fraction 0.5, start 0.25, length 0.5
                // and duration 1000 give playTime 500.
                child.playTime = ((fraction - child.start) / child.length * child.duration).toLong()
                // Children draw in insertion order on the same canvas and paint, so a matrix or
                // alpha set by one child carries into the ones after it.
                child.draw(canvas, paint, layout, textRect)
            }
        }
    }

    override var duration: Long
        get() = super.duration
        set(value) {
            super.duration = value
            invalidateDuration()
        }

    fun addAnimation(animation: TextAnimationBase) {
        children.add(animation)
        invalidateDuration()
    }
}
