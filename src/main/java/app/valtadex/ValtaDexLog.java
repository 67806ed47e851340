package app.valtadex;

import android.util.Log;

/**
 * Writes to Log.e under the tag ValtaDex only when enabled is true; enabled starts false.
 */
public class ValtaDexLog {
    private static boolean enabled = false;
    private static float targetFps = 60f;

    public static void init(String tag) {
        isEnabled();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static float getTargetFps() {
        return targetFps;
    }

    public static void log(String text) {
        if (!isEnabled()) return;
        Log.e("ValtaDex", text);
    }
}
