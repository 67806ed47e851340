/*
 * Static helpers that read device facts from the platform: model and Android ID, display metrics,
 * available memory and a resource flag for phone layouts.
 */
package app.permission;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.fendevan.vlog.base.R;

public class DeviceUtils {

    public final static String model = Build.MODEL;

    public static String getAndroidId(Context context) {
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return ANDROID_ID;
    }

    /**
     * dp转px
     *
     * @param context context的引用
     * @param dpValue dp值
     * @return 数值px
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 1 dp at density 2.625 gives 3.125, so
        // 3 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static long getAvailableMemoryMb(Context context) {
        // With no context or no ActivityManager the method reports Long.MAX_VALUE, so a caller
        // comparing against a threshold sees plenty of memory.
        if (context == null)
            return Long.MAX_VALUE;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null)
            return Long.MAX_VALUE;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // availMem is in bytes; two integer divisions by 1024 truncate to whole megabytes, e.g.
        // 3,221,225,472 bytes gives 3072.
        return memoryInfo.availMem / 1024 / 1024;
    }

    public static int getDimensionPixels(Context context, int id) {
        // The cast truncates rather than rounds, unlike dpToPx.
        return (int) context.getResources().getDimension(id);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕较小的边
     */
    public static int getMinScreenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 判断是否是手机
     */
    public static boolean isPhone(Resources resources) {
        // With no resources the device is assumed to be a phone.
        if (resources == null)
            return true;
        return resources.getBoolean(R.bool.isPhone);
    }

    /**
     * 判断是否是竖屏
     */
    public static boolean isPortrait(Context context) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        // A square screen counts as not portrait.
        return width < height;
    }
}
