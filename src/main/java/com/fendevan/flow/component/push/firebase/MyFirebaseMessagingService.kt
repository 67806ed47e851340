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
        // Created on service start so the channel exists before any notification is posted.
        NotificationHelper.createChannel(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Logger.log("onMessageReceived $remoteMessage")
        // Show a system notification only when the message carries a notification payload
        val notification = remoteMessage.notification
        if (notification != null) {
            val intent = Intent(this, FlowCommandActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // A missing "custom" key puts a null extra.
            intent.putExtra("command", remoteMessage.data["custom"])
            // Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent, so every shown
            // notification opens with the latest "custom" command.
            val contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val notificationBuilder = NotificationCompat.Builder(this, "Flow")
                .setSmallIcon(R.drawable.ic_stat_main)
                .setContentTitle(notification.title ?: "")
                .setContentText(notification.body ?: "")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
            with(NotificationManagerCompat.from(this)) {
                // A fresh id per message keeps earlier notifications from being replaced.
                notify(NotificationHelper.nextNotificationId, notificationBuilder.build())
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.log("onNewToken $token")
    }

    companion object
}
