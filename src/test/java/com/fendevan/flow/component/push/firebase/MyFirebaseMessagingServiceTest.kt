package com.fendevan.flow.component.push.firebase

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vlog.command.CommandActivity

/**
 * A push with a notification payload is shown on the "Flow" channel, and its tap carries the
 * message's command to the command screen; a data-only push shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MyFirebaseMessagingServiceTest {

    @Test
    fun aNotificationPushIsShownAndItsTapCarriesTheCommand() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals("Flow", manager.notificationChannels.single().id)

        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("custom", "flow://T/abc") }))
        assertEquals(0, manager.size())

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.title", "New templates")
            putString("gcm.n.body", "Ten new cards")
            putString("custom", "flow://T/abc")
        }))
        val shown = manager.allNotifications.single()
        assertEquals("Flow", shown.channelId)
        assertEquals("New templates", shadowOf(shown).contentTitle.toString())
        assertEquals("Ten new cards", shadowOf(shown).contentText.toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(CommandActivity::class.java.name, tap.component!!.className)
        assertEquals("flow://T/abc", tap.getStringExtra("command"))
    }
}
