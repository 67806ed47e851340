/*
 * Maps an animation progress value through a list of cubic Bézier easing segments. evaluateItems
 * picks the first item whose half-open range [start, start + length) holds the progress and turns
 * it into a local t in 0..1. evaluateBezier then treats the curve as y over x: it samples the
 * curve, builds a 1000-entry table of y at evenly spaced normalized x, and linearly interpolates
 * between neighbouring entries. The table is rebuilt on every call, and progress outside every
 * item is returned unchanged.
 */
package app.media2

import android.graphics.PointF
import com.fendevan.data.bean.effect.EffectInterpolator
import com.fendevan.data.bean.effect.EffectInterpolatorItem

object BezierInterpolator {
    fun evaluateInterpolator(interpolator: EffectInterpolator?, progress: Float): Float {
        return evaluateItems(interpolator?.items, progress)
    }

    fun evaluateItems(interpolators: List<EffectInterpolatorItem>?, progress: Float): Float {
        if (interpolators.isNullOrEmpty()) {
            return progress
        }
        // Items are checked in list order, so if ranges overlap the earlier item wins.
        interpolators.forEach { interpolatorItem ->
            val start = interpolatorItem.start
            val length = interpolatorItem.length
            // The upper bound is exclusive: progress equal to start + length falls through to
            // later items or to the identity return below.
            if (progress >= start && progress < (start + length)) {
                return bezierProgressAt(
                    interpolatorItem.fromPoint, interpolatorItem.toPoint,
                    interpolatorItem.controlPoint1, interpolatorItem.controlPoint2,
                    start, length, progress
                )
            }
        }
        return progress
    }

    private fun bezierProgressAt(
        fromPoint: PointF, toPoint: PointF,
        controlPoint1: PointF, controlPoint2: PointF,
        start: Double, length: Double, progress: Float
    ): Float {
        if (length <= 0) {
            return progress
        }
        // Rescales into the item's own range, e.g. start 0.2, length 0.5, progress 0.45 gives
        // localT (0.45 - 0.2) / 0.5 = 0.5.
        val localT = ((progress - start) / length).toFloat()
        return evaluateBezier(fromPoint, toPoint, controlPoint1, controlPoint2, localT)
    }

    fun cubicBezierPoint(
        fromPoint: PointF,
        toPoint: PointF,
        controlPoint1: PointF,
        controlPoint2: PointF,
        t: Float
    ): PointF {
        val point = PointF()
        // Expands the Bernstein form into power form a·t³ + b·t² + c·t + from. For from (0,0), cp1
        // (0,0), cp2 (1,1), to (1,1): cx = 0, bx = 3, ax = -2, so t = 0.5 gives x = -0.25 + 0.75 =
        // 0.5.
        val cx = 3f * (controlPoint1.x - fromPoint.x)
        val bx = 3f * (controlPoint2.x - controlPoint1.x) - cx
        val ax = toPoint.x - fromPoint.x - cx - bx
        val cy = 3f * (controlPoint1.y - fromPoint.y)
        val by = 3f * (controlPoint2.y - controlPoint1.y) - cy
        val ay = toPoint.y - fromPoint.y - cy - by
        val tSquare = t * t
        val tCube = tSquare * t

        point.x = (ax * tCube) + (bx * tSquare) + (cx * t) + fromPoint.x
        point.y = (ay * tCube) + (by * tSquare) + (cy * t) + fromPoint.y
        return point
    }

    // Samples the curve and resamples its y values at evenly spaced, normalized x positions.
    private fun buildLookupTable(
        fromPoint: PointF,
        toPoint: PointF,
        controlPoint1: PointF,
        controlPoint2: PointF
    ): FloatArray? {
        val length = Math.abs(toPoint.x - fromPoint.x)
        if (length <= 0.0f) {
            // A curve with no horizontal extent cannot be indexed by x, so evaluateBezier falls
            // back to returning progress unchanged.
            return null
        }
        // 1001 slots: 1000 sampled points plus a forced end point at normalized x = 1, so the last
        // segment always reaches x = 1.
        val samplePoints = arrayOfNulls<PointF>(1000 + 1)
        val startX = fromPoint.x
        for (i in 0 until 1000) {
            val t = i * 1.0f / 1000
            val pt = cubicBezierPoint(fromPoint, toPoint, controlPoint1, controlPoint2, t)
            pt.x = (pt.x - startX) / length
            samplePoints[i] = pt
        }
        samplePoints[1000] = PointF(1f, toPoint.y)

        // Slots that no segment covers keep fromPoint.y as their value.
        val lookupTable = FloatArray(1000) { fromPoint.y }

        // The scan resumes from the last matching segment rather than from zero, which keeps the
        // pass roughly linear but relies on sampled x rising with t.
        var sampleCur = 0
        for (st in 0 until 1000) {
            val tc = st * 1.0f / 1000
            for (j in sampleCur until 1000) {
                val pointFoo = samplePoints[j]!!
                val pointBar = samplePoints[j + 1]!!
                if (tc >= pointFoo.x && tc <= pointBar.x) {
                    sampleCur = j
                    val pointLength = pointBar.x - pointFoo.x
                    lookupTable[st] = if (pointLength > 0.0f) {
                        val pointProgress = (tc - pointFoo.x) / pointLength
                        pointFoo.y + ((pointBar.y - pointFoo.y) * pointProgress)
                    } else {
                        pointFoo.y
                    }
                    break
                }
            }
        }
        return lookupTable
    }

    fun evaluateBezier(
        fromPoint: PointF,
        toPoint: PointF,
        controlPoint1: PointF,
        controlPoint2: PointF,
        progress: Float
    ): Float {
        val lookupTable = buildLookupTable(fromPoint, toPoint, controlPoint1, controlPoint2) ?: return progress
        // Fractional table position, e.g. progress 0.2505 gives index 250 and weight 0.5, so the
        // result is table[250] + 0.5 × (table[251] − table[250]).
        val sampleIndex = (1000 * progress).toInt()
        // Any progress below 0.001 snaps to the start y, and 1.0 or more snaps to the end y.
        if (sampleIndex <= 0) return fromPoint.y
        if (sampleIndex >= 1000) return toPoint.y
        if (sampleIndex >= lookupTable.size) return progress
        val fooBound = lookupTable[sampleIndex]
        // Index 999 has no right neighbour, so its entry is returned without interpolation.
        return if (sampleIndex < lookupTable.size - 1) {
            val indexed = (1000 * progress) - sampleIndex
            val barBound = lookupTable[sampleIndex + 1]
            val betweenBounds = barBound - fooBound
            fooBound + (betweenBounds * indexed)
        } else {
            fooBound
        }
    }
}
