/*
 * Maps a play time onto an eased progress value for a repeating animation. setCurrentPlayTime
 * divides the time by the duration, and updateFraction turns that raw fraction into progress
 * within the current iteration. Along the way it clamps the fraction to the allowed repeats, works
 * out which iteration is running, and flips odd iterations when repeatMode is REVERSE. It then
 * applies the interpolator if one is set. Both getters return values cached by the last
 * setCurrentPlayTime call, so they stay at zero until that call happens.
 */
package animation

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import kotlin.math.floor
import kotlin.math.min

abstract class RepeatingAnimation : Animated {

    private var repeatCount = 0
    private var interpolator: TimeInterpolator? = null
    private var currentPlayTime: Long = 0
    private var interpolatedFraction: Float = 0.0f

    private var duration: Long = 400
    private var defaultDuration = 400L

    private var repeatMode = ValueAnimator.RESTART

    /**
     * Limits the raw fraction to at least 0 and, unless repeatCount is INFINITE, to at most
     * repeatCount + 1. With repeatCount 0, a fraction of 1.5 becomes 1.0.
     */
    private fun clampFraction(fraction: Float): Float {
        var f = fraction
        if (f < 0.0f) {
            f = 0.0f
        } else if (repeatCount != ValueAnimator.INFINITE) {
            f = min(f, (repeatCount + 1).toFloat())
        }
        return f
    }

    private fun getIterationIndex(fraction: Float): Int {
        val iteration = clampFraction(fraction).toDouble()

        // An exact whole fraction above zero belongs to the iteration that just ended. So 1.0
        // gives iteration 0 at its end (in-iteration 1.0), not iteration 1 at its start.
        val uncheckSubtract = if (iteration == floor(iteration) && clampFraction(fraction) > 0.0f) 1.0 else 0.0

        val wholeIteration = floor(iteration) - uncheckSubtract

        return wholeIteration.toInt()
    }

    private fun getFractionInIteration(inFraction: Float, inReverse: Boolean): Float {
        val fraction = clampFraction(inFraction)
        val wholeIteration = getIterationIndex(fraction)

        // Example: clamped fraction 2.0 with repeatCount 1 gives index 1 and an in-iteration
        // fraction of 1.0.
        var fractionInIteration = fraction - wholeIteration
        if (isReversed(wholeIteration, inReverse)) {
            fractionInIteration = 1.0f - fractionInIteration
        }

        return fractionInIteration
    }

    private fun updateFraction(inFraction: Float) {
        interpolatedFraction = getFractionInIteration(inFraction, false)

        // Without an interpolator the linear in-iteration fraction is stored as is.
        interpolator?.let {
            interpolatedFraction = it.getInterpolation(interpolatedFraction)
        }
    }

    /**
     * Only changes the result for iterations after the first in REVERSE mode, where odd iterations
     * run backward; an outer reverse inverts that parity.
     */
    private fun isReversed(currentIteration: Int, outerReverse: Boolean): Boolean {
        var inReverse = outerReverse
        if (currentIteration > 0 && repeatMode == ValueAnimator.REVERSE) {
            val repeatCount = repeatCount
            // Calculate whether animation should be played backward in odd iterations.
            // Calculation depends on whether repeatCount is reached or INFINITE.
            if (currentIteration < repeatCount + 1 || repeatCount == ValueAnimator.INFINITE) {
                inReverse = if (inReverse) {
                    (currentIteration % 2 == 0)
                } else {
                    (currentIteration % 2 != 0)
                }
            }
        }
        return inReverse
    }

    override fun getCurrentPlayTime(): Long {
        return currentPlayTime
    }

    override fun getInterpolatedFraction(): Float {
        return interpolatedFraction
    }


    override fun getDuration(): Long {
        return duration
    }

    fun setCurrentPlayTime(currentPlayTime: Long) {
        this.currentPlayTime = currentPlayTime

        // A duration of zero or less counts as finished. Example: duration 400 and time 600 give
        // 1.5, which clamps to 1.0 when repeatCount is 0.
        updateFraction(if (duration > 0) currentPlayTime.toFloat() / duration else 1.0f)
    }

    open fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setInterpolator(timeInterpolator: TimeInterpolator?) {
        // A null interpolator is replaced by a linear one rather than clearing easing.
        interpolator = timeInterpolator ?: LinearInterpolator()
    }
}
