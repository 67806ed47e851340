/*
 * Animates text by interpolating alpha, rotation, scale and translation with the interpolated
 * fraction and applying them to the paint and canvas. A property takes effect only when its
 * enabled flag is set, which the builder's alpha, scale and translate setters do.
 */
package app.text.animation

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout

class TransformTextAnimation : TextAnimationBase() {
    private var alphaFrom = 0f
    private var alphaTo = 0f
    private var scaleXFrom = 0f
    private var scaleXTo = 0f
    private var scaleYFrom = 0f
    private var scaleYTo = 0f
    /**
     * Translation values are fractions of the text rect size, not pixels.
     */
    private var translateXFrom = 0f
    private var translateXTo = 0f
    private var translateYFrom = 0f
    private var translateYTo = 0f
    private var rotateFrom = 0f
    private var rotateTo = 0f

    private var alphaEnabled = false
    private var scaleEnabled = false
    private var translateEnabled = false
    private var rotateEnabled = false

    private val matrix = Matrix()

    override fun draw(canvas: Canvas, paint: Paint, layout: Layout, rect: RectF) {
        val stage = interpolatedFraction

        if (alphaEnabled) {
            // Linear interpolation: alpha from 0 to 1 at stage 0.5 gives 0.5, which is set on the
            // paint as 127. The paint keeps this alpha after draw returns.
            val alpha = alphaFrom + (alphaTo - alphaFrom) * stage
            paint.alpha = (alpha * 255).toInt()
        }

        // Reset so the previous frame's transform does not accumulate in the reused matrix.
        matrix.reset()

        var flush = false

        if (rotateEnabled) {
            val rotate = rotateFrom + (rotateTo - rotateFrom) * stage
            // setRotate replaces the matrix contents, so rotation must come first. Scale and
            // translate are post-multiplied after it, so points are rotated, then scaled, then
            // moved.
            matrix.setRotate(rotate, rect.centerX(), rect.centerY())
            flush = true
        }

        if (scaleEnabled) {
            val sx = scaleXFrom + (scaleXTo - scaleXFrom) * stage
            val sy = scaleYFrom + (scaleYTo - scaleYFrom) * stage
            matrix.postScale(sx, sy, rect.centerX(), rect.centerY())
            flush = true
        }

        if (translateEnabled) {
            // Moving from 0 to 1 at stage 0.5 on a 200 px wide rect shifts the text 100 px right.
            val translateX = rect.width() * (translateXFrom + (translateXTo - translateXFrom) * stage)
            val translateY = rect.height() * (translateYFrom + (translateYTo - translateYFrom) * stage)
            matrix.postTranslate(translateX, translateY)
            flush = true
        }

        // The canvas is left untouched when no transform is enabled. The concat is not undone
        // here, so it stays on the canvas after draw returns.
        if (flush) {
            canvas.concat(matrix)
        }
    }

    class TransformBuilder {
        /**
         * Each builder wraps one instance, and build returns that same instance, so setter calls
         * made afterwards still change it.
         */
        private val animation = TransformTextAnimation()
        fun duration(duration: Long): TransformBuilder {
            animation.duration = duration
            return this
        }

        fun startInGroup(startInGroup: Float): TransformBuilder {
            animation.start = startInGroup
            return this
        }

        fun durationInGroup(durationInGroup: Float): TransformBuilder {
            animation.length = durationInGroup
            return this
        }

        fun translate(fromX: Float, toX: Float, fromY: Float, toY: Float): TransformBuilder {
            animation.translateEnabled = true
            animation.translateXFrom = fromX
            animation.translateXTo = toX
            animation.translateYFrom = fromY
            animation.translateYTo = toY
            return this
        }

        fun alpha(from: Float, to: Float): TransformBuilder {
            animation.alphaEnabled = true
            animation.alphaFrom = from
            animation.alphaTo = to
            return this
        }

        fun scale(fromX: Float, toX: Float, fromY: Float, toY: Float): TransformBuilder {
            animation.scaleXFrom = fromX
            animation.scaleXTo = toX
            animation.scaleYFrom = fromY
            animation.scaleYTo = toY
            animation.scaleEnabled = true
            return this
        }

        fun build(): TransformTextAnimation {
            return animation
        }
    }
}
