/*
 * Plays child indicator animations as one. On each frame it computes its own interpolated
 * fraction. It then renders every child whose window, from offset to offset plus scale, contains
 * that fraction, after moving the child to the matching play time.
 */
package app.transition

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

class AnimationSet : IndicatorAnimation() {

    private val animations = ArrayList<IndicatorAnimation>()

    override fun render(
        index: Int,
        startRect: RectF,
        endRect: RectF,
        canvas: Canvas,
        paint: Paint
    ) {
        val interpolatedFraction = interpolator.interpolate(index, this)

        animations.forEach {
            if (it.offset <= interpolatedFraction && it.offset + it.scale >= interpolatedFraction) {
                // For example, offset 0.25, scale 0.5, fraction 0.5 and a child duration of 400
                // give 0.25 / 0.5 * 400 = 200 ms.
                val currentPlayTime = (interpolatedFraction - it.offset)/it.scale * it.getDuration()
                it.setCurrentPlayTime(currentPlayTime.toLong())
                it.render(index, startRect, endRect, canvas, paint)
            }
        }
    }

    override fun setDuration(duration: Long) {
        super.setDuration(duration)

        refresh()
    }

    fun addAnimation(animation: IndicatorAnimation) {
        animations.add(animation)
        refresh()
    }

    private fun refresh() {

    }
}
