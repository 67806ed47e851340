/*
 * Shared ProgressCalculator objects that map a paint index and a Timeline to a progress value.
 * DEFAULT_CALCULATOR returns the same interpolated fraction for every index.
 */
package app.indicator.animation

import animation2.Timeline

object Calculators {

    val DEFAULT_CALCULATOR: ProgressCalculator = object :
        ProgressCalculator {
        override fun calculate(index: Int, animation: Timeline): Float {
            return animation.interpolatedFraction
        }
    }

    private val ALTERNATING_NEGATIVE: ProgressCalculator = object :
        ProgressCalculator {
        override fun calculate(index: Int, animation: Timeline): Float {
            // Odd indexes are negated: fraction 0.3 gives 0.3 at index 0 and -0.3 at index 1.
            return if (index % 2 == 0) {
                animation.interpolatedFraction
            } else -animation.interpolatedFraction
        }
    }

    private val ALTERNATING_COMPLEMENT: ProgressCalculator = object :
        ProgressCalculator {
        override fun calculate(index: Int, animation: Timeline): Float {
            // Odd indexes run in reverse: fraction 0.3 gives 0.3 at index 0 and 0.7 at index 1.
            return if (index % 2 == 0) {
                animation.interpolatedFraction
            } else 1 - animation.interpolatedFraction
        }
    }
}
