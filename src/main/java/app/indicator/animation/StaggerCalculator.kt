/*
 * Splits the timeline into count equal steps, one per index, so index i moves from 0 to 1 only
 * during its own step.
 */
package app.indicator.animation

import animation2.Timeline

class StaggerCalculator(private val count: Int) : ProgressCalculator {

    override fun calculate(index: Int, animation: Timeline): Float {
        val duration = animation.duration * 1.0f
        val step = duration / count
        val startTime = step * index
        val t = animation.playTime - startTime
        // Example: duration 900 and count 3 give a step of 300. Index 1 starts at 300, so a play
        // time of 450 yields 0.5.
        if (t > 0 && t < step) {
            return t / step
        } else if (t <= 0) {
            return 0f
        }
        return 1f
    }

}
