/*
 * Composes indicator animations, with each child occupying a slot within the group's progress
 * range. On draw, the group's calculator turns the paint index into one progress value. Each child
 * whose slot covers it has its play time set from its position inside the slot, then draws onto
 * the same canvas, paint and rects.
 */
package app.indicator.animation

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

class AnimationGroup : IndicatorAnimation() {
    private val children: MutableList<IndicatorAnimation> =
            ArrayList()

    override fun draw(
            index: Int,
            entiretyRectF: RectF?,
            rect: RectF?, canvas: Canvas?,
            paint: Paint?
    ) {
        // The group itself is passed as the Timeline, so the progress comes from the group's own
        // play state.
        val progress = getCalculator().calculate(index, this)
        // Only children whose slot [startFraction, startFraction + scale] covers the progress are drawn
        for (animation in children) {
            if (animation.getStartFraction() <= progress && animation.getStartFraction() + animation.getScale() >= progress) {
                // Example: startFraction 0.5, scale 0.25, child duration 400 and progress 0.625
                // give (0.125 / 0.25) * 400 = 200 ms.
                animation.setPlayTime(((progress - animation.getStartFraction()) / animation.getScale() * animation.duration).toLong())
                animation.draw(
                        index, entiretyRectF, rect, canvas, paint
                )
            }
        }
    }

    override fun setDuration(duration: Long) {
        super.setDuration(duration)
        onChildrenChanged()
    }

    fun addChild(animation: IndicatorAnimation) {
        children.add(animation)
        onChildrenChanged()
    }

    private fun onChildrenChanged() {
    }

}
