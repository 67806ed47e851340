package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public class MemoryBudget {
    public static int getMemoryBudget(Context context) {
        // Determine the cache size (different depending on whether the device large heap is enabled).
        ActivityManager activityManager = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);
        boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        int memoryClass = activityManager.getMemoryClass();
        if (largeHeap) {
            memoryClass = activityManager.getLargeMemoryClass();
        }

        // A quarter of the per-app heap in bytes: a memory class of 256 gives 67108864. The int
        // product stays positive only below 2048.
        return 1024 * 1024 * memoryClass / 4;
    }
}
