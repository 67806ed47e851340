package adsorption

import com.fendevan.data.bean.EditorComponentPinPosition
import kotlin.math.abs

/**
 * Snapping along one axis of the editor's display area. Positions are fractions of the area (0 and
 * 1 its edges, 0.5 its centre). The component's own snap lines are its centre plus each offset
 * (edges and centre); the targets are points of the other components and the areas. While the
 * dragged position stays within the threshold of a target the component holds on it (current()).
 */
class AdsorptionAxis {

    /** A target line at [value], drawn from [start] to [end] across the other axis. */
    data class Point(val value: Float, val start: Float, val end: Float)

    private var points: List<Point> = emptyList()
    private var offsets: List<Float> = listOf(0f)
    private var center = 0f
    // where the finger would have put the centre without snapping
    private var rawCenter = 0f
    private var boundStart = 0f
    private var boundEnd = 0f
    private var rangeStart = Float.NEGATIVE_INFINITY
    private var rangeEnd = Float.POSITIVE_INFINITY
    private var length = 0
    private var threshold = 0f
    private var current: Point? = null

    fun current(): Point? = current

    fun isAdsorbing(): Boolean = current != null

    fun clear() {
        current = null
        rawCenter = center
    }

    fun setLength(length: Int) {
        this.length = length
    }

    /** The snap distance, in fractions of the axis. */
    fun applyScale(threshold: Float) {
        this.threshold = threshold
    }

    /** While a snap holds, the raw (finger) centre is kept; otherwise it follows the component. */
    fun setCenter(center: Float, reset: Boolean) {
        this.center = center
        if (reset && current == null) {
            rawCenter = center
        }
    }

    fun setOffsets(offsets: List<Float>) {
        this.offsets = offsets
    }

    fun setBounds(start: Float, end: Float) {
        boundStart = start
        boundEnd = end
    }

    /** Targets outside [start, end] are never snapped to. */
    fun setRange(start: Float, end: Float) {
        rangeStart = start
        rangeEnd = end
    }

    fun setPoints(points: List<Point>, reset: Boolean) {
        this.points = points
        if (reset) {
            clear()
        }
    }

    /**
     * Takes a move of the centre and returns the move to apply: the one that puts the nearest
     * snap line on a target within the threshold, else the plain move (counted from the raw
     * centre, so the component leaves a target once the finger is past the threshold).
     */
    fun adjustDistance(distance: Float): Float {
        rawCenter += distance
        var best: Point? = null
        var bestCenter = rawCenter
        var bestGap = threshold
        for (point in points) {
            if (point.value < rangeStart || point.value > rangeEnd) continue
            for (offset in offsets) {
                val gap = abs(rawCenter + offset - point.value)
                if (gap <= bestGap) {
                    bestGap = gap
                    best = point
                    bestCenter = point.value - offset
                }
            }
        }
        current = best
        val move = bestCenter - center
        center = bestCenter
        return move
    }

    /**
     * Takes a scale of the component (pinPosition is the handle's pin) and returns (the scale to apply, the gap that
     * the snap closed). An edge that comes within the threshold of a target gets the scale that
     * lays it on the target; with no snap the gap is Float.MAX_VALUE, so a snapped axis wins.
     */
    fun computeScale(scale: Float, pinPosition: EditorComponentPinPosition): Pair<Float, Float> {
        // the axis does not know which side a pin names, so edges scale about the centre
        val anchor = center
        var bestScale = scale
        var bestGap = Float.MAX_VALUE
        var best: Point? = null
        for (point in points) {
            if (point.value < rangeStart || point.value > rangeEnd) continue
            for (offset in offsets) {
                val arm = center + offset - anchor
                if (abs(arm) < 1e-6f) continue
                val edge = anchor + arm * scale
                val gap = edge - point.value
                if (abs(gap) <= threshold && abs(gap) < abs(bestGap)) {
                    bestGap = gap
                    bestScale = (point.value - anchor) / arm
                    best = point
                }
            }
        }
        current = best
        return Pair(bestScale, bestGap)
    }
}
