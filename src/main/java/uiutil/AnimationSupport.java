package uiutil;

import android.os.Build;

/**
 * Whether the platform has view property animations (View.animate(), API 12), which the album
 * spinner uses to fade its label in.
 */
public final class AnimationSupport {
    private AnimationSupport() {
    }

    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }
}
