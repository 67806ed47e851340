/*
 * Checks whether a point lies strictly inside a circle by comparing its Euclidean distance to the
 * target with the radius. A point exactly on the edge counts as outside.
 */
package com.fendevan.core.extensions

import android.graphics.PointF
import kotlin.math.pow
import kotlin.math.sqrt

internal object RadiusChecker {
    fun PointF.isWithinRadius(targetPointF: PointF, radius: Int): Boolean {
        val distance = sqrt(
            (targetPointF.x - x).toDouble().pow(2.0) +
                    (targetPointF.y - y).toDouble().pow(2.0)
        )
        return distance < radius
    }
}
