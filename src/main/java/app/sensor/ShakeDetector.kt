/*
 * Reduces three-axis sensor readings to a shake callback; each callback returns early when
 * FensaTix.isCrashing(this) is true and passes any thrown error to FensaTix.report rather than
 * letting it propagate.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.fensatix.FensaTix

/**
 * Notifies the listener when the measured acceleration, in g, exceeds the shake threshold.
 */
class ShakeDetector : SensorEventListener {
    private var listener: OnShakeListener? = null

    fun setListener(listener: OnShakeListener?) {
        if (FensaTix.isCrashing(this)) {
            return
        }
        try {
            this@ShakeDetector.listener = listener
        } catch (ex: Throwable) {
            FensaTix.report(ex, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, i: Int) {
        if (FensaTix.isCrashing(this)) {
            return
        }
        try {
        } catch (ex: Throwable) {
            FensaTix.report(ex, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (FensaTix.isCrashing(this)) {
            return
        }
        try {
            // With no listener set, events are dropped before any arithmetic.
            listener?.let {
                // Fetching x,y,z values
                val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                // Vector length in g: at rest with values (0, 0, GRAVITY_EARTH) it is 1.0, below
                // the threshold; values (20, 15, GRAVITY_EARTH) give about 2.04, 1.53 and 1.0, a
                // length near 2.74, so onShake fires, and it fires again for each further event
                // above 2.3.
                val gForce = Math.sqrt(x * x + y * y + z * z)
                if (gForce > SHAKE_THRESHOLD_GRADIENT) {
                    it.onShake()
                }
            }
        } catch (ex: Throwable) {
            FensaTix.report(ex, this)
        }
    }

    interface OnShakeListener {
        fun onShake()
    }

    companion object {
        /**
         * Gradient factor for a SHAKING action
         */
        private const val SHAKE_THRESHOLD_GRADIENT = 2.3
    }
}
