/*
 * Gets the system vibrator and plays a short haptic tick, choosing the Android API by SDK level.
 */
package com.fendevan.core.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import androidx.annotation.NonNull;

public class VibratorUtils {
    public static Vibrator getVibrator(@NonNull Context context) {
        // From Android 12 the vibrator comes from VibratorManager; older releases use the legacy
        // vibrator service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            return vibratorManager.getDefaultVibrator();
        } else {
            return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public static void vibrate(Vibrator vibrator) {
        if (vibrator != null) {
            // Android 10 and later play the predefined tick. Android 8 and 9 play a 20 ms one-shot
            // at amplitude 70 on the 1–255 scale. Older versions use the plain 20 ms call. A null
            // vibrator does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK));
                } else {
                    vibrator.vibrate(VibrationEffect.createOneShot(20, 70));
                }
            } else {
                vibrator.vibrate(20);
            }
        }
    }
}
