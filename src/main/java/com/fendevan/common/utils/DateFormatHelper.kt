/*
 * Builds a short US-English update label, treating the given time as epoch milliseconds and
 * choosing the pattern by age.
 */
package com.fendevan.common.utils

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatHelper {

    companion object DateFormatter {
        /**
         * 返回更新时间, 如果两天内更新, 返回空串
         * 1个月之前: MMM dd, yyyy 例如 May 10,2020
         * 1个月之内: MMM dd 例如 May 10
         *
         * @return 更新或创建时间
         */
        @SuppressLint("SimpleDateFormat")
        fun formatUpdateTime(updateTimeUs: Long): String {
            val now = System.currentTimeMillis()
            val diff = now - updateTimeUs
            // Two days is 172,800,000 ms, and a timestamp in the future gives a negative diff, so
            // it also returns empty.
            if (diff < 2 * 24 * 60 * 60 * 1000L) {
                return ""
            }
            return try {
                // Thirty days is 2,592,000,000 ms, which is beyond Int range, hence the Long
                // literal.
                if (diff < 30 * 24 * 60 * 60 * 1000L) {
                    val df: SimpleDateFormat =
                        SimpleDateFormat("MMM dd", Locale.US)
                    // Formatting, parsing and reformatting gives the same text as the first
                    // format, and a null parse result or ParseException gives empty.
                    df.parse(df.format(updateTimeUs))?.let {
                        df.format(it)
                    } ?: ""
                } else {
                    val df: SimpleDateFormat =
                        SimpleDateFormat("MMM dd, yyyy", Locale.US)
                    df.parse(df.format(updateTimeUs))?.let {
                        df.format(it)
                    } ?: ""
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }
    }
}
