package app.transition

import animation.Animated

class StaggerInterpolator(private val count: Int) : Interpolator2 {

    // Each index runs through its own equal slice of the total duration.
    override fun interpolate(index: Int, animation: Animated): Float {
        val total = animation.getDuration()
        val individual = total * 1.0f / count
        val current = animation.getCurrentPlayTime() - index*individual
        // Example: duration 900, count 3 gives 300 ms slices; index 1 at 450 ms yields 150 / 300 =
        // 0.5.
        return if (current > 0f && current < individual) current/individual else if (current <= 0) 0f else 1f
    }
}
