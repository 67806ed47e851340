/*
 * Holds a normalized start/end range so that near-equal ranges merge when added to a HashSet.
 */
package app.svg.flow

class DeduplicationResizeAxisPropertyRange(
    val start: Float,
    val end: Float
) {

    override fun equals(other: Any?): Boolean {
        if (other is DeduplicationResizeAxisPropertyRange) {
            // Two ranges are equal when both ends differ by under 0.001; for example, 0.25 and
            // 0.2505 match.
            return Math.abs(other.start - start) < 0.001f && Math.abs(other.end - end) < 0.001f
        }
        return false
    }

    override fun hashCode(): Int {
        // 固定一个hashcode 避免hashcode不同 equals为true 导致set无法去重 所以要push一下数据 只能用equals去重
        return 0
    }

    override fun toString(): String {
        return "DeduplicationResizeAxisPropertyRange(start=$start, end=$end)"
    }

}
