/*
 * A repeating animation that renders frames and carries an offset, a scale and an interpolator.
 */
package app.transition

import animation.RepeatingAnimation

abstract class IndicatorAnimation : RepeatingAnimation(), FrameRenderer {
    var offset = 0f
    var interpolator: Interpolator2 = Interpolators.default
    var scale = 1f
}
