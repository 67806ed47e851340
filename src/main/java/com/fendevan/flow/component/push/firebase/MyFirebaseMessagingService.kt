/*
 * Handles Firebase Cloud Messaging callbacks. When the service is created it sets up the
 * notification channel. For each incoming message that carries a notification payload, it posts a
 * system notification. Tapping that notification opens FlowCommandActivity with the message's
 * "custom" data value as the "command" extra. New registration tokens are only logged.
 */
package com.fendevan.flow.component.push.firebase

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.fendevan.flow.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fendevan.flow.component.command.FlowCommandActivity
import log.Logger
import app.notification.NotificationHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onCreate() {
        super.onCreate()
        // Done in onCreate so it runs before any message callback on this service instance.
        NotificationHelper.createChannel(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Logger.log("onMessageReceived $remoteMessage")
        // Show a system notification only when the message carries a notification payload
        val notification = remoteMessage.notification
        if (notification != null) {
            val intent = Intent(this, FlowCommandActivity::class.java)
            // Required because the activity is started from a service context rather than from an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // If the data map has no "custom" key, the extra is put as null.
            intent.putExtra("command", remoteMessage.data["custom"])
            // The notification id doubles as the request code, so each shown notification
            // keeps its own PendingIntent and its own "custom" command.
            val notificationId = NotificationHelper.nextNotificationId
            // FLAG_UPDATE_CURRENT refreshes the extras if a PendingIntent with this request code
            // already exists. FLAG_IMMUTABLE stops other apps from altering the intent.
            val contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // A missing title or body becomes an empty string, and auto-cancel dismisses the
            // notification once it is tapped.
            val notificationBuilder = NotificationCompat.Builder(this, "Flow")
                .setSmallIcon(R.drawable.ic_stat_main)
                .setContentTitle(notification.title ?: "")
                .setContentText(notification.body ?: "")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
            with(NotificationManagerCompat.from(this)) {
                notify(notificationId, notificationBuilder.build())
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.log("onNewToken $token")
    }

    companion object
}
