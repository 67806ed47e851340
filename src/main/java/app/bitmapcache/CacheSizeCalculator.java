/*
 * Derives the bitmap cache budget as a quarter of the process memory class, using the large-heap
 * class when the app has FLAG_LARGE_HEAP set; a class of 192 MB gives 192 × 1048576 / 4 = 50331648
 * bytes.
 */
package app.bitmapcache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public class CacheSizeCalculator {
    public static int computeCacheSize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int largeHeap = 0;
        int i = context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP;
        if (i != 0) {
            largeHeap = 1;
        }
        int memoryClassBytes = activityManager.getMemoryClass();
        if (largeHeap != 0) {
            memoryClassBytes = activityManager.getLargeMemoryClass();
        }
        return (1048576 * memoryClassBytes) / 4;
    }
}
