package com.fendevan.common.utils;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * When a post was made, as its row shows it: within a week relative to now ("5 minutes ago",
 * "2 days ago"), older as its date.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatTime(Context context, long timeMs) {
        long now = System.currentTimeMillis();
        if (now - timeMs < DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(timeMs, now, DateUtils.MINUTE_IN_MILLIS).toString();
        }
        return DateUtils.formatDateTime(context, timeMs, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }
}
