/*
 * Builds a label from a string resource, a space and a timestamp formatted as year.month.day.
 */
package app.cloud2

import android.content.Context
import com.fendevan.cloud.R
import java.text.SimpleDateFormat
import java.util.Date

object CloudDateFormatter {

    private fun formatDate(timestamp: Long): String {
        // Creates a new formatter on each call, so no instance is shared between threads; it uses
        // the default locale and time zone.
        return SimpleDateFormat("yyyy.MM.dd").format(Date(timestamp))
    }

    fun getUploadLabel(context: Context, lastModifyTimeUs: Long): String {
        return context.getString(R.string.cloud_upload_on) + " " + formatDate(lastModifyTimeUs)
    }
}
