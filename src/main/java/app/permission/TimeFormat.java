/*
 * Formats millisecond durations in three ways: as clock strings, as seconds with a chosen number
 * of decimals, or as compact h/m/s text. It also converts seconds to microseconds. Locale.US is
 * always passed, so digits and the decimal separator do not depend on the device locale.
 */
package app.permission;

import java.util.Locale;

/**
 * description:时长、时间相关的格式化
 */
public class TimeFormat {

    /**
     * 毫秒转 0:00 或 0:00:00
     *
     * @param duration 时长(毫秒)
     * @return 时长格式的字符串
     */
    public static String formatDuration(long duration) {
        // For example, 3,725,000 ms gives seconds 5, minutes 2 and hours 1, which prints as
        // "1:02:05". Without hours the hour field is dropped, so 65,000 prints as "1:05".
        int seconds = (int)((duration / 1000) % 60);
        // Minutes wrap at 60 because the hours field carries the rest.
        int minutes = (int)(duration / (1000 * 60)) % 60;
        int hours = (int)(duration / (1000 * 60 * 60));
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * 毫秒转 0:00.00、0:00:00.00 或 0.00
     *
     * @param duration 时长(毫秒)
     * @return 时长格式的字符串
     */
    public static String formatDurationWithHundredths(long duration) {
        // Rounding to the nearest 10 ms first lets hundredths carry into seconds. For example,
        // 59,996 becomes 60,000 and prints as "1:00.00" rather than "59.100".
        duration = Math.round(duration / 10d) * 10;
        int seconds = (int)((duration / 1000) % 60);
        int minutes = (int)(duration / (1000 * 60)) % 60;
        int hours = (int)(duration / (1000 * 60 * 60));
        // After the rounding above, duration % 1000 is a multiple of 10, so hundredths stays
        // within 0 to 99.
        int hundredths = Math.round((duration % 1000) / 10f);
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d.%02d", hours, minutes, seconds, hundredths) :
                minutes > 0 ? String.format(Locale.US, "%d:%02d.%02d", minutes, seconds, hundredths) :
                        String.format(Locale.US, "%d.%02d", seconds, hundredths);
    }

    /**
     * 类似 2.12s<br>
     * 0.xxs
     *
     * @param millis     时长
     * @param floatCount 小数位数
     * @return 时长格式的字符串
     */
    public static String formatSeconds(long millis, int floatCount) {
        // floatCount is placed directly into the format pattern, so formatSeconds(2120, 2) gives
        // "2.12s". A negative count makes the pattern invalid.
        return String.format(Locale.US, "%." + floatCount + "fs", millis / 1000F);
    }

    /**
     * 显示时长,比如 1h 25m
     *
     * @param durationMillis 毫秒
     * @return string
     */
    public static String formatShortDuration(long durationMillis) {
        float second = durationMillis / 1000F;

        // The float is truncated to whole seconds, so 90,500 ms becomes 1m 30s.
        int secondInt = (int) (second % 60F);
        int minuteInt = (int) (second / 60F) % 60;
        int hourInt = (int) (second / 3600F);

        // Zero parts at the end are dropped: 3,600,000 gives "1h" and 3,660,000 gives "1h 1m". A
        // zero in the middle is kept, so 3,605,000 gives "1h 0m 5s".
        if (hourInt > 0) {
            if (minuteInt == 0 && secondInt == 0) {
                return String.format(Locale.US, "%dh", hourInt);
            }
            if (secondInt == 0) {
                return String.format(Locale.US, "%dh %dm", hourInt, minuteInt);
            }
            return String.format(Locale.US, "%dh %dm %ds", hourInt, minuteInt, secondInt);
        }

        if (minuteInt > 0) {
            if (secondInt == 0) {
                return String.format(Locale.US, "%dm", minuteInt);
            }
            return String.format(Locale.US, "%dm %ds", minuteInt, secondInt);
        }

        // 小于 1min 显示秒+百分之几秒
        return String.format(Locale.US, "%.2fs", second);
    }

    /**
     * 秒转微秒
     *
     * @param seconds 秒
     * @return 微秒
     */
    public static long secondsToMicros(float seconds) {
        // 1.5 seconds gives 1,500,000. The cast truncates toward zero.
        return (long) (seconds * 1E6);
    }


}
