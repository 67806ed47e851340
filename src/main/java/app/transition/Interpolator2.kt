/*
 * Maps an animated object and an item index to a fraction.
 */
package app.transition

import animation.Animated

interface Interpolator2 {
    fun interpolate(index: Int, animation: Animated): Float
}
