/*
 * Turns an epoch-millisecond timestamp into a short English label based on its age against the
 * current clock. The label is empty under two days old, month and day under thirty days, and
 * month, day and year beyond that.
 */
package com.fendevan.common.utils

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class UpdateTimeFormatter {

    companion object {

        @SuppressLint("SimpleDateFormat")
        fun formatUpdateTime(updateTimeUs: Long): String {
            var dateStr: String
            val currTime = System.currentTimeMillis()
            // Timestamps in the future give a negative difference and also land here, returning an
            // empty string.
            if (currTime - updateTimeUs < TimeUnit.DAYS.toMillis(2)) {
                dateStr = ""
            } else if (currTime - updateTimeUs < TimeUnit.DAYS.toMillis(30)) {
                // Locale.US keeps month abbreviations in English whatever the device locale. An
                // age of ten days takes this branch.
                val sdf = SimpleDateFormat("MMM dd", Locale.US)
                try {
                    // The text is formatted, parsed and formatted again with the same pattern. A
                    // parse failure is printed and yields an empty string.
                    val date = sdf.parse(sdf.format(updateTimeUs))
                    dateStr = if (date != null) sdf.format(date) else ""
                } catch (e: ParseException) {
                    e.printStackTrace()
                    dateStr = ""
                }
            } else {
                val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
                try {
                    val date = sdf.parse(sdf.format(updateTimeUs))
                    dateStr = if (date != null) sdf.format(date) else ""
                } catch (e: ParseException) {
                    e.printStackTrace()
                    dateStr = ""
                }
            }
            return dateStr
        }
    }
}
