package app.media2

import app.util.rounding.roundFloatToInt

object AngleCalculator {

    /**
     * Calculate the angle of the touch point relative to the center point.
     */
    fun calculateAngle(touchX: Float, touchY: Float, centerX: Float, centerY: Float): Int {
        val dx = touchX - centerX
        val dy = touchY - centerY
        val a = Math.atan2(dy.toDouble(), dx.toDouble()) * 180 / Math.PI
        var angle = 270
        if (a < 0 && a < -90) {
            angle = 270 + (180 + a).toInt()
        } else if (a < 0 && a >= -90) {
            angle = (90 + a).toInt()
        } else if (a >= 0) {
            angle = a.toInt() + 90
        }
        return angle
    }

    /**
     * snap value to multiple of 90
     */
    fun snapTo90Degrees(rotation: Float): Float {
        // Rounds to the nearest quarter turn, e.g. 100 gives 90 and -100 gives -90.
        return (rotation / 90).roundFloatToInt() * 90f
    }
}
