/*
 * Holds fraction mappings keyed on item index. Only the default is exposed, and it passes the
 * animation's interpolated fraction through unchanged.
 */
package app.transition

import animation.Animated

object Interpolators {

    private val DEFAULT = object : Interpolator2 {
        override fun interpolate(index: Int, animation: Animated): Float {
            return animation.getInterpolatedFraction()
        }
    }

    private val ALTERNATE = object : Interpolator2 {
        override fun interpolate(index: Int, animation: Animated): Float {
            // Odd indices get the negated fraction, so 0.3 becomes -0.3.
            return if (index % 2 == 0) animation.getInterpolatedFraction() else -animation.getInterpolatedFraction()
        }
    }

    private val ALTERNATE_REVERSE = object : Interpolator2 {
        override fun interpolate(index: Int, animation: Animated): Float {
            // Odd indices run backwards, so 0.3 becomes 0.7.
            return if (index % 2 == 0) animation.getInterpolatedFraction() else 1 - animation.getInterpolatedFraction()
        }
    }

    val default: Interpolator2
        get() = DEFAULT
}
