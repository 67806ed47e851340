/*
 * Thin wrappers over android.util.Log that put "TRuntime." in front of every tag and check
 * Log.isLoggable at the matching level first. String.format runs only when that level is enabled.
 * Below Android O the combined tag is cut to 23 characters.
 */
package app.log2;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {

    private static final String PREFIX = "TRuntime.";

    public static void error(String tag, String message, Throwable throwable) {
        String logTag = buildTag(tag);
        // Log.isLoggable throws IllegalArgumentException for tags longer than 23 characters on
        // releases before O, so buildTag must shorten the tag there before this call.
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, throwable); // 核心还是调用主线的Log类
        }
    }

    public static void warn(String tag, String msgFormat, Object param1) {
        String logTag = buildTag(tag);
        if (Log.isLoggable(logTag, Log.WARN)) {
            Log.w(logTag, String.format(msgFormat, param1));
        }
    }

    public static void info(String tag, String msgFormat, Object param) {
        String logTag = buildTag(tag);
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format(msgFormat, param));
        }
    }

    public static void debug(String tag, String msgFormat, Object param) {
        String logTag = buildTag(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(msgFormat, param));
        }
    }

    public static void debugArgs(String tag, String msgFormat, Object... params) {
        String logTag = buildTag(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(msgFormat, params));
        }
    }

    private static String buildTag(String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return truncateTag(PREFIX, tag); // O以下最多只能23字符
        } else {
            return PREFIX + tag;
        }
    }

    /**
     * 截取tag长度的方法
     */
    private static String truncateTag(String prefix, String tag) {
        // Example: tag "ImageDownloaderService" gives "TRuntime.ImageDownloaderService" (31
        // chars), which becomes "TRuntime.ImageDownloade", the prefix's 9 characters plus the
        // first 14 of the tag.
        String tagMsg = prefix + tag;
        if (tagMsg.length() > 23) {
            return tagMsg.substring(0, 23);
        }
        return tagMsg;
    }
}
