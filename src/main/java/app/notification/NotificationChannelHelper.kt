/*
 * Registers one notification channel and hands out increasing notification ids from a counter.
 */
package app.notification

import android.annotation.SuppressLint
import android.content.Context
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

object NotificationChannelHelper {


    private var counter: Int = 0

    @SuppressLint("ObsoleteSdkInt")
    fun createChannels(context: Context) {
        // Channels exist only from API 26 (O); on older versions this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("Flow", "Flow", NotificationManager.IMPORTANCE_DEFAULT)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            return
        }
    }

    /**
     * Uses pre-increment, so the first id is 1; the count is held only in memory and restarts with
     * the process.
     */
    fun nextId(): Int = ++counter

}
