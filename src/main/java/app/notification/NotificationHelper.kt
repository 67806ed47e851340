/*
 * Registers one notification channel, only on API 26 and above, and hands out notification ids
 * from an in-memory counter that starts again at zero with each process.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

object NotificationHelper {

    fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the notification channel, but only on API 26+
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                "Flow",
                "Flow",
                importance
            )
            // Register the channel with the system
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private var notificationCounter = 0
    /**
     * Each read has a side effect: the first read returns 1 and the second returns 2, so a value
     * must be read once and kept.
     */
    val nextNotificationId: Int
        get() {
            notificationCounter++
            return notificationCounter
        }
}
