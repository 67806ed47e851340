/*
 * Evaluates cubic Bézier easing curves: sampleCurve traces the curve at 1000 steps, rescales x to
 * 0..1 and resamples it into a table of y at evenly spaced x, which evaluate reads with linear
 * interpolation. evaluateItems picks the item covering a progress value and rescales progress into
 * it first.
 */
package com.fendevan.core.util

import android.graphics.PointF
import com.fendevan.data.bean.effect.EffectInterpolator
import com.fendevan.data.bean.effect.EffectInterpolatorItem
import kotlin.math.abs

object BezierCurve {

    private fun sampleCurve(
        fromPoint: PointF,
        toPoint: PointF,
        controlPoint1: PointF,
        controlPoint2: PointF
    ): FloatArray? {
        // Ends that share x leave no width to rescale by, so null is returned and evaluate passes
        // progress through unchanged.
        val maxDistance = abs(toPoint.x - fromPoint.x)
        if (maxDistance <= 0) {
            return null
        }

        val count = 1000
        val points = arrayOfNulls<PointF>(count + 1)
        for (i in 0 until count) {
            val t = i * 1f / count
            val pointOnCurve = pointOnCurve(fromPoint, toPoint, controlPoint1, controlPoint2, t)
            pointOnCurve.x = ((pointOnCurve.x - fromPoint.x) / maxDistance).toFloat()
            points[i] = pointOnCurve
        }
        // The last sample is pinned to x 1 and the end y so the final segment reaches the end
        // point.
        points[count] = PointF(1f, toPoint.y)

        val curve = FloatArray(count)
        for (i in 0 until count) {
            curve[i] = fromPoint.y
        }
        // t rises with i, so each search resumes at the last matched segment; a zero-width segment
        // takes p1.y to avoid dividing by zero.
        var searchStart = 0
        for (i in 0 until count) {
            val t = i * 1f / count
            for (j in searchStart until count) {
                val p1 = points[j]!!
                val p2 = points[j + 1]!!
                if (t < p1.x || t > p2.x) {
                    continue
                }
                if (p2.x > p1.x) {
                    val ratio = (t - p1.x) / (p2.x - p1.x)
                    curve[i] = (p1.y + ratio * (p2.y - p1.y))
                } else {
                    curve[i] = (p1.y)
                }
                searchStart = j
                break
            }
        }
        return curve
    }

    fun evaluate(
        fromPoint: PointF,
        toPoint: PointF,
        controlPoint1: PointF,
        controlPoint2: PointF,
        progress: Float
    ): Float {
        // The table is rebuilt on every call. Example: progress 0.2504 gives scaled 250.4, index
        // 250 and a value 0.4 of the way from curve[250] to curve[251]; progress below 0.001
        // yields the start y.
        val curve = sampleCurve(fromPoint, toPoint, controlPoint1, controlPoint2) ?: return progress
        val scaled = progress * 1000f
        val index = scaled.toInt()
        if (index <= 0) {
            return fromPoint.y
        }
        if (index >= 1000) {
            return toPoint.y
        }
        if (index < curve.size) {
            val value = curve[index]
            // Index 999 has no next slot, so its value is used as is.
            if (index + 1 >= curve.size) {
                return value
            }
            val fraction = scaled - index
            return value + fraction * (curve[index + 1] - value)

        }
        return progress
    }

    fun evaluateInterpolator(interpolator: EffectInterpolator?, progress: Float): Float {
        return evaluateItems(interpolator?.items, progress)
    }

    fun evaluateItems(interpolators: List<EffectInterpolatorItem>?, progress: Float): Float {
        if (interpolators.isNullOrEmpty()) {
            return progress
        }
        for (item in interpolators) {
            // Ranges are half-open and the first match wins; progress outside every item is
            // returned unchanged.
            if (progress >= item.start && progress < item.start + item.length) {
                return interpolateAt(
                    item.fromPoint,
                    item.toPoint,
                    item.controlPoint1,
                    item.controlPoint2,
                    item.start,
                    item.length,
                    progress
                )
            }
        }
        return progress
    }

    private fun interpolateAt(
        fromPoint: PointF,
        toPoint: PointF,
        controlPoint1: PointF,
        controlPoint2: PointF,
        start: Double,
        length: Double,
        progress: Float
    ): Float {
        if (length <= 0.0) {
            return progress
        }
        // Example: start 0.2, length 0.5 and progress 0.45 give input 0.5; the curve's y is
        // returned without mapping back into the item's range.
        val normalizedInput = ((progress - start) / length).toFloat()
        return evaluate(fromPoint, toPoint, controlPoint1, controlPoint2, normalizedInput)
    }

    fun pointOnCurve(
        fromPoint: PointF,
        toPoint: PointF,
        controlPoint1: PointF,
        controlPoint2: PointF,
        t: Float
    ): PointF {
        val pointOnCurve = PointF()
        // Power-form coefficients, so each coordinate is a·t³ + b·t² + c·t + start; t 0 gives
        // fromPoint and t 1 gives toPoint.
        val cX3 = (controlPoint1.x - fromPoint.x) * 3f
        val bX3 = (controlPoint2.x - controlPoint1.x) * 3f - cX3
        val aX3 = (toPoint.x - fromPoint.x) - cX3 - bX3
        val cY3 = (controlPoint1.y - fromPoint.y) * 3f
        val bY3 = (controlPoint2.y - controlPoint1.y) * 3f - cY3
        val aY3 = (toPoint.y - fromPoint.y) - cY3 - bY3
        val t2 = t * t
        val t3 = t * t2
        pointOnCurve.x = (aX3 * t3 + bX3 * t2 + cX3 * t + fromPoint.x)
        pointOnCurve.y = (aY3 * t3 + bY3 * t2 + cY3 * t + fromPoint.y)
        return pointOnCurve
    }
}
