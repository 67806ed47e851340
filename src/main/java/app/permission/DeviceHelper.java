package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Region and device checks. The region is the country of the first locale the device is set to.
 */
public final class DeviceHelper {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private DeviceHelper() {
    }

    /** The device's first configured locale; its country is the region the app shows. */
    public static Locale getDeviceInfo(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static boolean isChinaRegion(Context context) {
        return "CN".equals(getDeviceInfo(context).getCountry());
    }

    /** The China edition of the app's pages (contact rows, sign-in platforms) goes by the region. */
    public static boolean isCnVersion(Context context) {
        return isChinaRegion(context);
    }

    public static boolean isChinaDevice(Context context) {
        return isChinaRegion(context);
    }

    /** Chinese, Japanese and Korean write dates as numbers (year.month.day) rather than with month names. */
    public static boolean usesNumericDateFormat(Context context) {
        String language = getDeviceInfo(context).getLanguage();
        return "zh".equals(language) || "ja".equals(language) || "ko".equals(language);
    }

    /** The app speaks Chinese to the user: the device's first language is Chinese. */
    public static boolean isChineseLocale(Context context) {
        return "zh".equals(getDeviceInfo(context).getLanguage());
    }

    /** A tablet: the screen is not a phone's (see DeviceUtils.isPhone). */
    public static boolean isPad(Context context) {
        return !DeviceUtils.isPhone(context.getResources());
    }

    /** The active network is Wi-Fi. */
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWechatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
