/*
 * Builds a short update-time label from a millisecond timestamp: empty within two days, month and
 * day under thirty days, and month, day and year beyond that, both formats in US English. The
 * other companion functions test the same age against one-, two- and thirty-day windows, reading
 * the clock on each call, so their results change as time passes.
 */
package com.fendevan.folder.utils

import android.annotation.SuppressLint
import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class UpdateTimeUtils {
    /**
     * 计算更新时间显示格式
     * 2天内，为空
     * 2-30天，显示 MMM dd
     * 超过30天，显示 MMM dd, yyyy
     */
    companion object UpdateTimeFormatter {
        /**
         * 根据更新时间格式化显示文本
         * @param updateTimeUs 更新时间戳（毫秒）
         * @return 格式化后的时间文本
         */
        @SuppressLint("SimpleDateFormat")
        fun formatUpdateTime(updateTimeUs: Long): String {
            // updateTimeUs must be in milliseconds, since it is subtracted from currentTimeMillis;
            // a future timestamp gives a negative diff and therefore an empty label.
            val diff = System.currentTimeMillis() - updateTimeUs
            // 2天内为空
            if (diff < DateUtils.DAY_IN_MILLIS * 2) {
                return ""
            }

            try {
                val dateString: String
                // For example, a diff of 10 days takes this branch, while exactly 30 days falls to
                // the branch that adds the year.
                if (diff < DateUtils.DAY_IN_MILLIS * 30) {
                    // 30天内显示 MMM dd
                    val sdf = SimpleDateFormat("MMM dd", Locale.US)
                    // The text is parsed back into a Date and formatted again; a null Date gives
                    // an empty label.
                    val date = sdf.parse(sdf.format(updateTimeUs))
                    if (date != null) {
                        dateString = sdf.format(date)
                        return dateString
                    }
                    return ""
                } else {
                    val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
                    val date = sdf.parse(sdf.format(updateTimeUs))
                    if (date != null) {
                        dateString = sdf.format(date)
                        return dateString
                    }
                    return ""
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                return ""
            }
        }

        /**
         * 判断是否在最近一个月内
         * @param updateTimeUs 时间戳（毫秒）
         * @return true 如果在最近一个月内，false 否则
         */
        fun isWithinLastMonth(updateTimeUs: Long): Boolean {
            val currentTime = System.currentTimeMillis()
            val timestampInMillis = updateTimeUs
            val thirtyDaysInMillis = DateUtils.DAY_IN_MILLIS * 30
            // The comparison is strict, so an age of exactly 30 days counts as outside the month.
            return currentTime - timestampInMillis < thirtyDaysInMillis
        }

        /**
         * 判断是否在最近一天内
         * @param updateTimeUs 时间戳（毫秒）
         * @return true 如果在最近一天内
         */
        fun isWithinLastDay(updateTimeUs: Long): Boolean {
            val currentTime = System.currentTimeMillis()
            val timestampInMillis = updateTimeUs
            return currentTime - timestampInMillis < DateUtils.DAY_IN_MILLIS
        }

        /**
         * 判断是否在最近两天内
         * @param updateTimeUs 时间戳（毫秒）
         * @return true 如果在最近两天内
         */
        fun isWithinLastTwoDays(updateTimeUs: Long): Boolean {
            val currentTime = System.currentTimeMillis()
            val timestampInMillis = updateTimeUs
            return currentTime - timestampInMillis < DateUtils.DAY_IN_MILLIS * 2
        }
    }
}
