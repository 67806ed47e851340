/*
 * Base for indicator animations, a TimedAnimation that also paints. It carries the slot an
 * AnimationGroup places it in: startFraction is where the slot begins within the group's progress,
 * and scale is its width. The defaults cover the full 0 to 1 range with DEFAULT_CALCULATOR.
 */
package app.indicator.animation

import animation2.TimedAnimation

abstract class IndicatorAnimation : TimedAnimation(), IndicatorPainter {
    private var startFraction = 0f
    private var scale: Float = 1f
    private var calculator: ProgressCalculator =
            Calculators.DEFAULT_CALCULATOR

    public fun getScale(): Float {
        return scale
    }

    public fun getStartFraction(): Float {
        return startFraction
    }

    public fun getCalculator(): ProgressCalculator {
        return calculator
    }

    public fun setScale(scale: Float) {
        this.scale = scale
    }

    public fun setStartFraction(startFraction: Float) {
        this.startFraction = startFraction
    }

    public fun setCalculator(calculator: ProgressCalculator) {
        this.calculator = calculator
    }
}
