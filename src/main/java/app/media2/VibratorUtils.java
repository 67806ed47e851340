/*
 * Gets the device's vibrator and plays one short tap, using whichever API the running Android
 * version offers.
 */
package app.media2;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import androidx.annotation.NonNull;

public class VibratorUtils {
    /**
     * On Android 12 (S) and later, the vibrator comes from VibratorManager's default device.
     * Earlier versions use the older VIBRATOR_SERVICE lookup.
     */
    public static Vibrator getVibrator(@NonNull Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) mContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            return vibratorManager.getDefaultVibrator();
        }
        return (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);
    }

    /**
     * Does nothing when vibrator is null.
     */
    public static void vibrate(Vibrator vibrator) {
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10 (Q) and later play the system's predefined tick effect.
                    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK));
                } else {
                    // Android 8 to 9 play a 20 ms pulse at amplitude 70 on the 1 to 255 scale.
                    vibrator.vibrate(VibrationEffect.createOneShot(20, 70));
                }
            } else {
                // Before Android 8, only a duration can be given: 20 ms at the default strength.
                vibrator.vibrate(20);
            }

        }

    }
}
