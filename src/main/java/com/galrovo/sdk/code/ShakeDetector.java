/*
 * Detects shakes from accelerometer events and notifies listeners keyed by web controller. The
 * single shared instance lives in Holder. onSensorChanged throttles events first, then fires every
 * listener when any axis goes past threshold. removeController drops one listener and unregisters
 * from the SensorManager once none remain, clearing registered.
 */
package com.galrovo.sdk.code;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.galrovo.sdk.common.util.log.DevLog;
import com.galrovo.sdk.web.BaseWebController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShakeDetector implements SensorEventListener {

    public static final String TAG = "\u02bd\u02be\u02c8";

    public SensorManager sensorManager;
    public Sensor sensor;
    /**
     * Compared with the absolute value of each axis in m/s², so resting gravity of about 9.8 does
     * not trigger while 14 on any axis does.
     */
    public int threshold = 13;
    /**
     * Milliseconds, compared against SystemClock.elapsedRealtime.
     */
    public int interval = 1000;
    public long lastShakeTime;

    /**
     * One listener per controller; the concurrent map lets listeners be removed while
     * onSensorChanged loops over them.
     */
    public final Map<BaseWebController, ShakeListener> listeners = new ConcurrentHashMap<>();

    public boolean registered = false;

    /**
     * The instance is created on first access to Holder.instance, through class initialization.
     */
    public static final class Holder {
        public static final ShakeDetector instance = new ShakeDetector();
    }


    public interface ShakeListener {
        void onShake();
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = SystemClock.elapsedRealtime();
        // The throttle runs before any other check, and lastShakeTime moves only on a detected
        // shake, so listeners are notified at most once per interval (1000 ms).
        if (currentTime - lastShakeTime < interval) {
            return;
        }
        try {
            // Events from other sensor types are ignored.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                if (Math.abs(x) > threshold || Math.abs(y) > threshold || Math.abs(z) > threshold) {
                    lastShakeTime = currentTime;
                    // An exception from one listener is caught below and stops the loop, so the
                    // remaining listeners miss that shake.
                    for (ShakeListener l : listeners.values()) {
                        l.onShake();
                    }
                }
            }
        } catch (Exception e) {
            DevLog.logE(TAG + " onSensorChanged exception: " + e.getMessage());
        }
    }


    public void removeController(BaseWebController controller) {
        if (controller == null) {
            return;
        }

        listeners.remove(controller);

        if (listeners.isEmpty()) {
            // Unregisters only when the last listener is gone, and registered is reset even when
            // no sensor manager or sensor is set.
            if (null != sensorManager && null != sensor) {
                try {
                    sensorManager.unregisterListener(this, sensor);
                } catch (Exception e) {
                    DevLog.logE(TAG + " unregister exception: " + e.getMessage());
                }
            }
            registered = false;
        }
    }
}
