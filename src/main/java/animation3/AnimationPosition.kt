/*
 * Mutable rectangle of top, left, width and height, defaulting to a unit square.
 */
package animation3

data class AnimationPosition(
    var top: Float = 0f,
    var left: Float = 0f,
    var width: Float = 1f,
    var height: Float = 1f,
)
