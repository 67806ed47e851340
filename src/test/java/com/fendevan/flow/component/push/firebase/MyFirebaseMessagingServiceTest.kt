/*
 * Builds `MyFirebaseMessagingService` through Robolectric, feeds it `RemoteMessage`s made from
 * bundles of string pairs, and reads what the shadowed `NotificationManager` then holds. Keys
 * prefixed `gcm.n.` form the notification payload, and `custom` carries the command. A posted
 * notification's content intent is taken back out and used to start `FlowCommandActivity`. The
 * latest dialog, or whether the screen is finishing, then shows what the screen did with the
 * command. Each test starts the device itself, and it is stopped after every test.
 */
package com.fendevan.flow.component.push.firebase

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.fendevan.common.R
import com.fendevan.common.component.command.CommandDownloadDialog
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.component.command.FlowCommandActivity
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * A push with a notification payload is shown on the "Flow" channel, and its tap opens the command
 * screen (App's graph injects it), which hands the message's command to the app's command handler;
 * a data-only push shows nothing, and a tap without a command closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class MyFirebaseMessagingServiceTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own device.
     */
    private val device = AppForTests()

    @After
    fun tearDown() = device.stop()

    /**
     * Each call creates a fresh service. Every pair becomes a string extra of the bundle that the
     * message wraps.
     */
    private fun push(vararg values: Pair<String, String>) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { values.forEach { putString(it.first, it.second) } }))

    @Test
    fun aNotificationPushIsShownAndItsTapHandsTheCommandToTheHandler() {
        val app = device.start()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // A data-only push: with no `gcm.n.` keys, the checks below expect the "Flow" channel to
        // exist while no notification is posted.
        push("custom" to "flow://T/abc")
        assertEquals("Flow", manager.notificationChannels.single().id)
        assertEquals(0, manager.size())

        push("gcm.n.title" to "New templates", "gcm.n.body" to "Ten new cards", "custom" to "flow://T/abc")
        val shown = manager.allNotifications.single()
        assertEquals("Flow", shown.channelId)
        assertEquals("New templates", shadowOf(shown).contentTitle.toString())
        assertEquals("Ten new cards", shadowOf(shown).contentText.toString())
        // `savedIntent` is the Intent wrapped by the notification's PendingIntent, which lets the
        // test start the screen without a real tap.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(FlowCommandActivity::class.java.name, tap.component!!.className)
        assertEquals("flow://T/abc", tap.getStringExtra("command"))

        // the template link is offered for download by the handler that the screen creates
        val screen = Robolectric.buildActivity(FlowCommandActivity::class.java, tap).setup().get()
        // The cast fails if any other dialog was shown last, so the handler's offer must be the
        // latest one.
        val offer = ShadowDialog.getLatestDialog() as CommandDownloadDialog
        assertTrue(offer.isShowing)
        assertEquals(app.getString(R.string.frv_command_download_template), offer.findViewById<TextView>(R.id.tvTitle).text.toString())
        screen.finish()
    }

    @Test
    fun aTapWithoutACommandClosesTheCommandScreen() {
        val app = device.start()
        // Only a title and no `custom` key, so the tap's intent carries no command.
        push("gcm.n.title" to "Hello")
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        val screen = Robolectric.buildActivity(FlowCommandActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        // `isFinishing` right after `setup()` means the screen finished itself while being
        // created.
        assertTrue(screen.isFinishing)
    }
}
