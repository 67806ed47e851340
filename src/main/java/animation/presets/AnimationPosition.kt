/*
 * Holds a rectangle's top, left, width and height, defaulting to a unit square at the origin.
 */
package animation.presets

data class AnimationPosition(
    var top: Float = 0f,
    var left: Float = 0f,
    var width: Float = 1f,
    var height: Float = 1f,
)
