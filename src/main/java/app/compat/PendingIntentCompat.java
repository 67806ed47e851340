/*
 * Wraps PendingIntent.getActivity, and at class load works out once which mutability flag, if any,
 * to add to PendingIntent flags on the running platform.
 */
package app.compat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntentCompat {

    public static PendingIntent getActivityPendingIntent(
            Context context,
            int requestCode,
            Intent intent,
            int flags) {
        // The flags are passed through unchanged, so a caller adds mutableFlag itself.
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    public static final int mutableFlag;

    // FLAG_MUTABLE on API 31+ and on API 30 preview builds with codename S..Z, otherwise 0
    static {
        int i;
        if (Build.VERSION.SDK_INT >= 31) {
            i = 33554432;
        } else if (Build.VERSION.SDK_INT >= 30) {
            String codeName = Build.VERSION.CODENAME;
            // Example: on API 30 with codename "S" the check passes and the flag is set, while
            // "REL" has length 3 and gives 0.
            i = (codeName.length() == 1
                    && codeName.charAt(0) >= 'S'
                    && codeName.charAt(0) <= 'Z'
            ) ? 33554432 : 0;
        } else {
            i = 0;
        }

        mutableFlag = i;
    }
}
