/*
 * Measures how old a timestamp is against the current clock, in windows of
 * DateUtils.DAY_IN_MILLIS, and turns older times into US-locale date labels.
 */
package com.fendevan.folder.utils

import android.annotation.SuppressLint
import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class DateUtils2 {

    companion object {

        /**
         * Gives an empty string for anything under two days old, future times included because
         * their difference is negative. Under 30 days it gives "MMM dd", and otherwise "MMM dd,
         * yyyy"; for example, 10 days ago gets a month-day label and 40 days ago adds the year.
         */
        @SuppressLint("SimpleDateFormat")
        fun formatUpdateTime(updateTimeUs: Long): String {
            val currentTime = System.currentTimeMillis()
            val diffTime = currentTime - updateTimeUs
            return try {
                when {
                    //2天以内
                    diffTime < 2 * DateUtils.DAY_IN_MILLIS -> ""
                    //1月内
                    diffTime < 30 * DateUtils.DAY_IN_MILLIS -> {
                        // A new formatter is built on each call, so no SimpleDateFormat instance
                        // is shared between callers.
                        val current = SimpleDateFormat("MMM dd", Locale.US)
                        current.parse(current.format(updateTimeUs))?.let {
                            current.format(it)
                        } ?: ""
                    }
                    else -> {
                        val current = SimpleDateFormat("MMM dd, yyyy", Locale.US)
                        current.parse(current.format(updateTimeUs))?.let {
                            current.format(it)
                        } ?: ""
                    }
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Each of these checks uses a strict less-than, so a time exactly 30 days old is not
         * within the month.
         */
        fun isWithinMonth(updateTimeUs: Long): Boolean {
            val currentTime = System.currentTimeMillis()
            val diffTime = currentTime - updateTimeUs
            return diffTime < 30 * DateUtils.DAY_IN_MILLIS
        }

        /**
         * The windows nest: anything within one day is also within two days and within the month,
         * so a caller that wants exclusive groups must test the narrowest window first.
         */
        fun isWithinDay(updateTimeUs: Long): Boolean {
            val currentTime = System.currentTimeMillis()
            val diffTime = currentTime - updateTimeUs
            return diffTime < 1 * DateUtils.DAY_IN_MILLIS
        }

        fun isWithinTwoDays(updateTimeUs: Long): Boolean {
            val currentTime = System.currentTimeMillis()
            val diffTime = currentTime - updateTimeUs
            return diffTime < 2 * DateUtils.DAY_IN_MILLIS
        }
    }


}
