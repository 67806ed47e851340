/*
 * Holds a start and an end whose equality allows a difference under 0.001 on each end, and the
 * constant hash code lets hash sets rely on that equality alone.
 */
package resize.svg

import kotlin.math.abs

class ResizeRange(
    val start: Float,
    val end: Float,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is ResizeRange) return false
        val range = other
        return abs(range.start - start) < 0.001f && abs(range.end - end) < 0.001f
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "DeduplicationResizeAxisPropertyRange(start=$start, end=$end)"
    }
}
