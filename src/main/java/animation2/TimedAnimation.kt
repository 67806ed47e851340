/*
 * Converts a play time into an interpolated progress value, following ValueAnimator's rules for
 * repeat count and repeat mode. Setting playTime divides it by duration and clamps the result to
 * the allowed repeat range. It then finds the current iteration and the position within it, flips
 * that position on reversed iterations, and passes it through the interpolator. The result is
 * stored in interpolatedFraction, which only this class can write.
 */
package animation2

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

abstract class TimedAnimation : Timeline2 {

    override var playTime: Long = 0L
        set(value) {
            field = value
            // A duration of zero or less maps to fraction 1, which also avoids dividing by zero;
            // for example, playTime 200 with duration 400 gives 0.5.
            updateInterpolated(duration.takeIf { it > 0 }?.let { value.toFloat() / it } ?: 1f)
        }

    override var duration: Long = 400L

    /**
     * 动画初始时长
     */
    private var initialDuration: Long = 400L

    /**
     * 插值器
     */
    var interpolator: TimeInterpolator? = null
        set(interpolation) {
            if (interpolation != null) {
                field = interpolation
            } else {
                // A null argument becomes a LinearInterpolator, but the field itself starts null,
                // so updateInterpolated must still handle null.
                field = LinearInterpolator()
            }
        }

    /**
     * 一次动画播放时，重复执行的次数
     */
    private var repeatCount: Int = 0

    /**
     * 重复的模式
     */
    private var repeatMode: Int = ValueAnimator.RESTART

    /**
     * 已插值的进度
     */
    final override var interpolatedFraction: Float = 0f
        private set

    private fun clampFraction(fraction: Float): Float {
        var localFraction = fraction
        if (localFraction < 0) {
            return 0f
        }
        if (repeatCount != -1) {
            // The upper bound is 1 + repeatCount (1.0 when repeatCount is 0), and -1 removes the
            // cap; negative input has already been clamped to 0.
            localFraction = Math.min(localFraction, (1 + repeatCount).toFloat())
        }
        return localFraction
    }

    private fun getIteration(fraction: Float): Int {
        val localFraction = clampFraction(fraction)
        var floorFraction = Math.floor(localFraction.toDouble())
        // An exact whole number counts as the end of the previous iteration, so 2.0 gives
        // iteration 1 with an in-iteration fraction of 1.0, not iteration 2 at 0.0.
        if (floorFraction == localFraction.toDouble() && localFraction > 0) {
            floorFraction--
        }
        return floorFraction.toInt()
    }

    private fun getIterationFraction(fraction: Float, inReverse: Boolean): Float {
        val localFraction = clampFraction(fraction)
        val iteration = getIteration(localFraction)
        var iterationFraction = localFraction - iteration // fraction between 0 and 1
        if (isReversed(iteration, inReverse)) {
            iterationFraction = 1.toFloat() - iterationFraction
        }
        return iterationFraction
    }


    /**
     * 更新插值
     */
    private fun updateInterpolated(fraction: Float) {
        val localFraction = clampFraction(fraction)
        val iteredFraction = getIterationFraction(localFraction, false)
        // With no interpolator set, the in-iteration fraction is used unchanged.
        interpolatedFraction = interpolator?.getInterpolation(iteredFraction) ?: iteredFraction
    }

    private fun isReversed(iteration: Int, inReverse: Boolean): Boolean {
        // Only iterations after the first can flip, and only in REVERSE mode within the repeat
        // range; for example, 1.25 lands in iteration 1, which is odd, so it becomes 1 - 0.25 =
        // 0.75.
        if (iteration > 0 && repeatMode == ValueAnimator.REVERSE &&
            (iteration < repeatCount + 1 || repeatCount == ValueAnimator.INFINITE)
        ) {
            // if we were previously in reverse but are now cycling.
            return if (inReverse) iteration % 2 == 0 else iteration % 2 != 0
        }
        return inReverse
    }

}
