/*
 * Angle helpers for touch handling and quarter-turn snapping.
 */
package com.fendevan.core.util

import kotlin.math.roundToInt

object AngleUtils {
    // 触摸点相对中心点的角度（度），从正上方起顺时针计算
    fun touchAngle(touchX: Float, touchY: Float, centerX: Float, centerY: Float): Int {
        val angle = Math.atan2((touchY - centerY).toDouble(), (touchX - centerX).toDouble()) * 180.0 / Math.PI
        // Screen y grows downward, so atan2 gives -90 straight up; the branches shift that to 0,
        // with right 90, down 180 and left 270.
        if (angle < 0 && angle < -90) {
            return (180 + angle).toInt() + 270
        }

        if (angle < 0 && angle >= -90) {
            return (90 + angle).toInt()
        }

        if (angle >= 0) {
            return angle.toInt() + 90
        }
        return 270
    }

    fun snapRotation(rotation: Float): Float {
        val fold = 90f
        // Example: 130 gives 90, and 135 gives 180.
        val snaps = (rotation / fold).roundToInt()
        return snaps * fold
    }
}
