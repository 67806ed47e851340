/*
 * Formats a byte rate as a localized string, choosing megabytes, kilobytes or bytes.
 */
package com.fendevan.common.component.download

import android.content.Context
import com.fendevan.common.R
import java.text.DecimalFormat
import java.text.NumberFormat

object SpeedFormatter {

    fun formatSpeed(context: Context, downloadedBytesPerSecond: Long): String {
        if (downloadedBytesPerSecond < 0) return ""
        // Uses decimal units of 1000. Example: 2,500,000 gives mb 2.5, shown with up to two
        // decimals, while 800 stays in bytes.
        val kb = downloadedBytesPerSecond / 1000.0
        val mb = kb / 1000.0
        val nf: NumberFormat = DecimalFormat(".##")
        return when {
            mb >= 1 -> context.getString(R.string.download_speed_mb, nf.format(mb))
            kb >= 1 -> context.getString(R.string.download_speed_kb, nf.format(kb))
            else -> context.getString(R.string.download_speed_bytes, downloadedBytesPerSecond)
        }
    }
}
