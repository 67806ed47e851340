package app.indicator.animation

import animation2.Timeline

/**
 * Results are not clamped to 0..1; the alternating calculators can return negative values.
 */
interface ProgressCalculator {
    /**
     * @param index    Index of paint. The value of index is from 0 to n.
     * @param animation The animation actual playing.
     * @return progress of the paint at [index]
     */
    fun calculate(index: Int, animation: Timeline): Float
}
